/*
 * Emits Weezing's smoke as dust particles on the client, in bursts timed by a counter kept in the
 * entity's animation variables under key 72. Each call places one puff at a random point around
 * the body, scaled by form width and growth, colored by shininess, and given a y speed of -1.3.
 */
package com.pixelmonmod.pixelmon.entities.pixelmon.particleEffects;

import com.pixelmonmod.pixelmon.api.util.helpers.RandomHelper;
import com.pixelmonmod.pixelmon.entities.pixelmon.AbstractClientEntity;
import com.pixelmonmod.pixelmon.enums.EnumGrowth;

import net.minecraft.core.particles.DustParticleOptions;
import net.minecraft.util.Mth;

import org.joml.Vector3f;

public class WeezingParticles extends ParticleEffects {
   /**
    * RGB components from 0 to 1; SHINY_SMOKE replaces them for shiny Pokémon.
    */
   private static final float[] SMOKE = new float[]{0.6156863F, 0.5764706F, 0.34117648F};
   private static final float[] SHINY_SMOKE = new float[]{0.54901963F, 0.39215687F, 0.50980395F};

   public void onUpdate(AbstractClientEntity pixelmon) {
      float width = (float)(pixelmon.getPokemon().getForm().getDimensions().getWidth() * (double)pixelmon.getPixelmonScale());
      float angle = this.rand.nextFloat() * 3.1415927F * 2.0F;
      // Distance runs from 0.5 to 4.5, so a width of 2 puts puffs up to 0.4 × 2 × 4.5 = 3.6 blocks
      // out before growth scaling.
      float distance = this.rand.nextFloat() * 4.0F + 0.5F;
      float offsetX = Mth.m_14031_(angle) * width * 0.4F * distance;
      float offsetZ = Mth.m_14089_(angle) * width * 0.4F * distance;
      // Vertical spread is 1.4 times the width, centered on the base height of 2.5 times growth
      // scale.
      float offsetY = (this.rand.nextFloat() - 0.5F) * width * 1.4F;
      double gravity = -1.3D;
      float pixelmonGrowthScale = EnumGrowth.of(pixelmon.getPokemon().getGrowth()).scaleValue;
      // Particle size is three times the growth scale value.
      DustParticleOptions data = pixelmon.getPokemon().isShiny() ? new DustParticleOptions(new Vector3f(SHINY_SMOKE[0], SHINY_SMOKE[1], SHINY_SMOKE[2]), 3.0F * pixelmonGrowthScale) : new DustParticleOptions(new Vector3f(SMOKE[0], SMOKE[1], SMOKE[2]), 3.0F * pixelmonGrowthScale);
      // Same counter slot as Koffing, but with a shorter random delay from 0 to -20 and a longer
      // burst.
      if (!pixelmon.getAnimationVariables().hasInt(72)) {
         pixelmon.getAnimationVariables().setInt(72, RandomHelper.rand.nextInt(21) * -1);
      }

      int count = pixelmon.getAnimationVariables().getInt(72);
      // The count is raised before the test, so a start of 0 emits a puff on that same call.
      pixelmon.getAnimationVariables().setInt(72, ++count);
      // Puffs are emitted on counts 1 to 11, count 12 is idle, and above 12 the counter resets.
      if (count > 0 && count < 12) {
         pixelmon.f_19853_.m_7106_(data, pixelmon.m_20185_() + (double)(offsetX * pixelmonGrowthScale), pixelmon.m_20186_() + (double)(2.5F * pixelmonGrowthScale + offsetY), pixelmon.m_20189_() + (double)(offsetZ * pixelmonGrowthScale), 0.0D, gravity, 0.0D);
      } else if (count > 12) {
         pixelmon.getAnimationVariables().setInt(72, RandomHelper.rand.nextInt(21) * -1);
      }

   }
}
