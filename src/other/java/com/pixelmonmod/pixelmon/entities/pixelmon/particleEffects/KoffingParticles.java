/*
 * Spawns one dust particle on each of five consecutive updates, then waits a random number of
 * updates. The cycle position is kept in the entity's animation int 72. Spread, height and size
 * scale with form width, entity scale and growth.
 */
package com.pixelmonmod.pixelmon.entities.pixelmon.particleEffects;

import com.pixelmonmod.pixelmon.api.util.helpers.RandomHelper;
import com.pixelmonmod.pixelmon.entities.pixelmon.AbstractClientEntity;

import net.minecraft.core.particles.DustParticleOptions;
import net.minecraft.util.Mth;

import org.joml.Vector3f;

public class KoffingParticles extends ParticleEffects {
   private static final float[] SMOKE = new float[]{0.6156863F, 0.5764706F, 0.34117648F};
   private static final float[] SHINY_SMOKE = new float[]{0.54901963F, 0.39215687F, 0.50980395F};

   public void onUpdate(AbstractClientEntity pixelmon) {
      float width = (float)(pixelmon.getPokemon().getForm().getDimensions().getWidth() * (double)pixelmon.getPixelmonScale());
      float angle = this.rand.nextFloat() * 3.1415927F * 2.0F;
      // distance is in [0.5, 4.5), so the horizontal offset reaches 0.35 * 4.5 times width before
      // growth scaling.
      float distance = this.rand.nextFloat() * 4.0F + 0.5F;
      float offsetX = Mth.m_14031_(angle) * width * 0.35F * distance;
      float offsetZ = Mth.m_14089_(angle) * width * 0.35F * distance;
      // Seeded per entity in [-26, 0], so different entities start out of step.
      if (!pixelmon.getAnimationVariables().hasInt(72)) {
         pixelmon.getAnimationVariables().setInt(72, RandomHelper.rand.nextInt(27) * -1);
      }

      // Vertical offset is up to 0.9 times width either way.
      float offsetY = (this.rand.nextFloat() - 0.5F) * width * 1.8F;
      double gravity = -1.3D;
      float pixelmonGrowthScale = pixelmon.getPokemon().getGrowth().scaleValue;
      DustParticleOptions data = pixelmon.getPokemon().isShiny() ? new DustParticleOptions(new Vector3f(SHINY_SMOKE[0], SHINY_SMOKE[1], SHINY_SMOKE[2]), 2.0F * pixelmonGrowthScale) : new DustParticleOptions(new Vector3f(SMOKE[0], SMOKE[1], SMOKE[2]), 2.0F * pixelmonGrowthScale);
      int count = pixelmon.getAnimationVariables().getInt(72);
      pixelmon.getAnimationVariables().setInt(72, ++count);
      // Cycle example: a seed of -3 gives silent counts -2, -1 and 0, emits at 1 to 5, does
      // nothing at 6 and reseeds at 7.
      if (count > 0 && count < 6) {
         pixelmon.f_19853_.m_7106_(data, pixelmon.m_20185_() + (double)(offsetX * pixelmonGrowthScale), pixelmon.m_20186_() + (double)(1.5F * pixelmonGrowthScale + offsetY), pixelmon.m_20189_() + (double)(offsetZ * pixelmonGrowthScale), 0.0D, gravity, 0.0D);
      } else if (count > 6) {
         pixelmon.getAnimationVariables().setInt(72, RandomHelper.rand.nextInt(27) * -1);
      }

   }
}
