/*
 * Health-bar animation that raises displayed health, limiting the gain at maxHealth.
 */
package com.pixelmonmod.pixelmon.client.gui.battles.tasks;

import java.util.UUID;

public class HealTask extends HPTask {
   public HealTask(int healthDifference, UUID uuid) {
      super(healthDifference, uuid);
   }

   protected void boundsCheck() {
      if ((int)(this.currentHealth + (float)this.healthDifference) > this.pokemon.maxHealth) {
         // Example: health 90 of 100 with difference 25 gives 115, so the difference becomes 10.
         this.healthDifference = this.pokemon.maxHealth - (int)this.currentHealth;
      }

   }

   public boolean isDone() {
      return this.canceled || this.currentHealth >= this.originalHealth + (float)this.healthDifference;
   }
}
