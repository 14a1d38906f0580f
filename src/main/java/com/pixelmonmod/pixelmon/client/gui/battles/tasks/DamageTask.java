/*
 * Health-bar animation that lowers a Pokémon's displayed health, limiting the loss so that it
 * stops at about zero.
 */
package com.pixelmonmod.pixelmon.client.gui.battles.tasks;

import java.util.UUID;

public class DamageTask extends HPTask {
   public DamageTask(int healthDifference, UUID uuid) {
      super(healthDifference, uuid);
   }

   protected void boundsCheck() {
      if (this.currentHealth + (float)this.healthDifference < 0.0F) {
         // Example: health 10 with difference -15 gives -10, which lands exactly on zero; health
         // 10.5 truncates to -10 and is then lowered to -11.
         this.healthDifference = (int)(-this.currentHealth);
         if ((float)this.healthDifference + this.currentHealth != 0.0F) {
            --this.healthDifference;
         }
      }

   }

   public boolean isDone() {
      return this.canceled || this.currentHealth <= this.originalHealth + (float)this.healthDifference;
   }
}
