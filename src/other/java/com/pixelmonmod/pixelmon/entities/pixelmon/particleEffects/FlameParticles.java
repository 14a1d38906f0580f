/*
 * Emits flame particles, or smoke particles while m_20069_ holds, from a point set out from the
 * entity on every fourth update. Position offsets scale with the entity's scale factor, and each
 * burst has size * 2 particles.
 */
package com.pixelmonmod.pixelmon.entities.pixelmon.particleEffects;

import com.pixelmonmod.pixelmon.client.particle.particles.FlameParticleData;
import com.pixelmonmod.pixelmon.entities.pixelmon.AbstractClientEntity;

import java.awt.Color;

import net.minecraft.client.Minecraft;
import net.minecraft.client.particle.SmokeParticle;
import net.minecraft.core.particles.ParticleTypes;

public class FlameParticles extends ParticleEffects {
   /**
    * Distance of the emitter from the entity, before scaling by getScaleFactor.
    */
   public float radius;
   public float yOffset;
   /**
    * Update counter; every entity of a species shares this instance, so all of them advance it
    * together.
    */
   private byte count = 0;
   private int size = 0;

   public FlameParticles(float r, float y, int s) {
      this.radius = r;
      this.yOffset = y;
      this.size = s;
   }

   /**
    * With np false the result is in [0, sc). With np true the sign is chosen at random, giving
    * (-sc, sc).
    */
   private double random(double sc, boolean np) {
      if (!np) {
         return Math.random() * sc;
      } else {
         double d = Math.random();
         if (d > 0.5D) {
            return Math.random() * sc;
         } else {
            return -(Math.random() * sc);
         }
      }
   }

   private double random(double sc) {
      return this.random(sc, true);
   }

   public void onUpdate(AbstractClientEntity pokemon) {
      double x = pokemon.m_20185_();
      double y = pokemon.m_20186_() + (double)(this.yOffset * pokemon.getScaleFactor());
      double z = pokemon.m_20189_();
      // Sets the emitter on a circle at angle 180 minus f_20885_. With f_20885_ 0 the sine is 0
      // and the cosine -1, so z moves back by radius times scale.
      float f = 180.0F - pokemon.f_20885_;
      x += Math.sin(Math.toRadians((double)f)) * (double)this.radius * (double)pokemon.getScaleFactor();
      z += Math.cos(Math.toRadians((double)f)) * (double)this.radius * (double)pokemon.getScaleFactor();
      byte countmax = 3;
      // The post-increment compare against 3 fires on the fourth call, and the counter is reset to
      // 0 below.
      if (this.count++ == countmax) {
         if (pokemon.m_20069_()) {
            boolean movedMuch;
            for(int i = 0; i < this.size * 2; ++i) {
               SmokeParticle particle = (SmokeParticle)Minecraft.m_91087_().f_91061_.m_107370_(ParticleTypes.f_123762_, x, y, z, this.random(0.001D * this.size), this.random(0.001D * this.size, false), this.random(0.001D * this.size));
               // Moved much means a change above 0.3 from f_19790_, or above 0.1 from f_19791_ or
               // f_19792_.
               movedMuch = Math.abs(pokemon.m_20185_() - pokemon.f_19790_) > 0.3D || Math.abs(pokemon.m_20186_() - pokemon.f_19791_) > 0.1D || Math.abs(pokemon.m_20189_() - pokemon.f_19792_) > 0.1D;
               if (movedMuch) {
                  // m_107273_ is divided by size when moving and multiplied by size / 10
                  // otherwise; with size 5 that is a fifth or a half.
                  particle.m_107257_(particle.m_107273_() / this.size);
               } else {
                  particle.m_107257_(particle.m_107273_() * this.size / 10);
               }
            }
         } else {
            for(int i = 0; i < this.size * 2; i++) {
               Color color = Color.WHITE;
               // White by default, light blue for the megax form, purple for the zombie palette;
               // megax wins when both hold.
               if (pokemon.getPokemon().getForm().isForm("megax")) {
                  color = new Color(0.43F, 0.77F, 0.95F);
               } else if (pokemon.getPokemon().isPalette("zombie")) {
                  color = new Color(0.63F, 0.26F, 0.64F);
               }

               // Zero velocity; random(size) gives a signed value in (-size, size).
               Minecraft.m_91087_().f_91061_.m_107370_(new FlameParticleData(color, this.random((double)this.size)), x, y, z, 0.0D, 0.0D, 0.0D);
            }
         }

         this.count = 0;
      }

   }
}
