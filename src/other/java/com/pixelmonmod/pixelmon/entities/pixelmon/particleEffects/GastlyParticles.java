/*
 * Each update spawns two clusters of 20 dust particles above the entity, coloured by shininess and
 * raised according to growth. The random offsets are drawn once per call, so all 20 particles in a
 * cluster share one position.
 */
package com.pixelmonmod.pixelmon.entities.pixelmon.particleEffects;

import com.pixelmonmod.pixelmon.entities.pixelmon.AbstractClientEntity;
import com.pixelmonmod.pixelmon.enums.EnumGrowth;

import net.minecraft.core.particles.DustParticleOptions;
import net.minecraft.util.Mth;

import org.joml.Vector3f;

public class GastlyParticles extends ParticleEffects {
   /**
    * RGB channels in the 0 to 1 range, for non-shiny and shiny dust.
    */
   private static final float[] NORMAL = new float[]{0.4F, 0.28235295F, 0.43529412F};
   private static final float[] SHINY = new float[]{0.30980393F, 0.36862746F, 0.5372549F};

   public void onUpdate(AbstractClientEntity pokemon) {
      float speed = 0.6F;
      // Separate angles and stretches give the two clusters separate jitter; each stretch is in
      // [0.5, 1.5).
      float angle = this.rand.nextFloat() * 3.1415927F * 2.0F;
      float angle2 = this.rand.nextFloat() * 3.1415927F * 2.0F;
      float stretch = this.rand.nextFloat() + 0.5F;
      float stretch2 = this.rand.nextFloat() + 0.5F;
      // The first-axis jitter is the m_14031_ result times 0.42 times stretch, and the third-axis
      // jitter is the m_14089_ result times 0.3 times stretch.
      float dx = Mth.m_14031_(angle) * speed * 0.7F * stretch;
      float dx2 = Mth.m_14031_(angle2) * speed * 0.7F * stretch2;
      float dz = Mth.m_14089_(angle) * speed * 0.5F * stretch;
      float dz2 = Mth.m_14089_(angle2) * speed * 0.5F * stretch2;
      // dy is in [-0.2, 0.64) and dy2 is in [0, 0.72).
      float dy = this.rand.nextFloat() * speed * 1.4F - 0.2F;
      float dy2 = this.rand.nextFloat() * speed * 1.2F;
      // Passed as the middle of the last three m_7106_ arguments, with 0 for the other two.
      double gravity = -1.3D;
      // Dust size is 1.7 whatever the growth.
      DustParticleOptions data = pokemon.getPokemon().isShiny() ? new DustParticleOptions(new Vector3f(SHINY[0], SHINY[1], SHINY[2]), 1.7F) : new DustParticleOptions(new Vector3f(NORMAL[0], NORMAL[1], NORMAL[2]), 1.7F);
      int i;
      // Base heights by growth are Enormous 2.0, Huge 1.5, Pygmy 0.6 and 1.2 for any other. Both
      // clusters sit 0.2 out on the first axis; on the third axis the first is at +0.4 and the
      // second at -0.6.
      if (pokemon.getPokemon().getGrowth() == EnumGrowth.Enormous) {
         for(i = 0; i < 20; ++i) {
            pokemon.f_19853_.m_7106_(data, pokemon.m_20185_() + (double)dx + 0.20000000298023224D, pokemon.m_20186_() + 2.0D + (double)dy, pokemon.m_20189_() + (double)dz + 0.4000000059604645D, 0.0D, gravity, 0.0D);
         }

         for(i = 0; i < 20; ++i) {
            pokemon.f_19853_.m_7106_(data, pokemon.m_20185_() + (double)dx2 + 0.20000000298023224D, pokemon.m_20186_() + 2.0D + (double)dy2, pokemon.m_20189_() + (double)dz2 - 0.6000000238418579D, 0.0D, gravity, 0.0D);
         }
      } else if (pokemon.getPokemon().getGrowth() == EnumGrowth.Huge) {
         for(i = 0; i < 20; ++i) {
            pokemon.f_19853_.m_7106_(data, pokemon.m_20185_() + (double)dx + 0.20000000298023224D, pokemon.m_20186_() + 1.5D + (double)dy, pokemon.m_20189_() + (double)dz + 0.4000000059604645D, 0.0D, gravity, 0.0D);
         }

         for(i = 0; i < 20; ++i) {
            pokemon.f_19853_.m_7106_(data, pokemon.m_20185_() + (double)dx2 + 0.20000000298023224D, pokemon.m_20186_() + 1.5D + (double)dy2, pokemon.m_20189_() + (double)dz2 - 0.6000000238418579D, 0.0D, gravity, 0.0D);
         }
      } else if (pokemon.getPokemon().getGrowth() == EnumGrowth.Pygmy) {
         // Pygmy spawns only the first cluster.
         for(i = 0; i < 20; ++i) {
            pokemon.f_19853_.m_7106_(data, pokemon.m_20185_() + (double)dx + 0.20000000298023224D, pokemon.m_20186_() + (double)dy + 0.6D, pokemon.m_20189_() + (double)dz + 0.4000000059604645D, 0.0D, gravity, 0.0D);
         }
      } else {
         for(i = 0; i < 20; ++i) {
            pokemon.f_19853_.m_7106_(data, pokemon.m_20185_() + (double)dx + 0.20000000298023224D, pokemon.m_20186_() + 1.2000000476837158D + (double)dy, pokemon.m_20189_() + (double)dz + 0.4000000059604645D, 0.0D, gravity, 0.0D);
         }

         for(i = 0; i < 20; ++i) {
            pokemon.f_19853_.m_7106_(data, pokemon.m_20185_() + (double)dx2 + 0.20000000298023224D, pokemon.m_20186_() + 1.2000000476837158D + (double)dy2, pokemon.m_20189_() + (double)dz2 - 0.6000000238418579D, 0.0D, gravity, 0.0D);
         }
      }

   }
}
