/*
 * Spawns breeding-level particles above a breedable Pixelmon through ClientProxy, in brief bursts
 * separated by long idle spells.
 */
package com.pixelmonmod.pixelmon.entities.pixelmon.particleEffects;

import com.pixelmonmod.pixelmon.RandomHelper;
import com.pixelmonmod.pixelmon.client.ClientProxy;
import com.pixelmonmod.pixelmon.entities.pixelmon.Entity10CanBreed;
import com.pixelmonmod.pixelmon.enums.EnumBreedingParticles;

public class BreedingParticles extends ParticleEffects {
   public int breedingLevel = 0;
   int count = 0;
   boolean particlesOn = false;

   public BreedingParticles(Entity10CanBreed pixelmon) {
      super(pixelmon);
      // Read once here; onUpdate never refreshes it.
      this.breedingLevel = pixelmon.getNumBreedingLevels();
   }

   @Override
   public void onUpdate() {
      // Whether the on count is 0 or 1, particles show on just that call, because the next call
      // finds count at or below 0 and switches off; an off count of 30 then keeps them off for 30
      // calls.
      if (this.count <= 0) {
         this.particlesOn = !this.particlesOn;
         if (this.particlesOn) {
            this.count = RandomHelper.getRandomNumberBetween(0, 1);
         } else {
            this.count = RandomHelper.getRandomNumberBetween(30, 60);
         }
      }

      --this.count;
      if (this.breedingLevel > 0 && this.particlesOn) {
         ClientProxy.spawnParticle(
            EnumBreedingParticles.getFromIndex(this.breedingLevel),
            this.pixelmon.field_70170_p,
            this.pixelmon.field_70165_t,
            this.pixelmon.field_70163_u + this.pixelmon.field_70131_O * this.pixelmon.getPixelmonScale() * this.pixelmon.getScaleFactor(),
            this.pixelmon.field_70161_v,
            this.pixelmon.getIsShiny()
         );
      }
   }
}
