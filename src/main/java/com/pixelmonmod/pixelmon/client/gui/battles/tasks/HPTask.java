/*
 * Base for timer tasks that move a battle Pokémon's client-side health toward originalHealth plus
 * healthDifference. The constructor looks up the Pokémon by UUID and lets the subclass limit the
 * difference in boundsCheck before the step size is set. Each run then adds one step until the
 * subclass's isDone sees the target reached.
 */
package com.pixelmonmod.pixelmon.client.gui.battles.tasks;

import com.pixelmonmod.pixelmon.client.ClientProxy;
import com.pixelmonmod.pixelmon.client.gui.battles.PixelmonClientData;

import java.util.TimerTask;
import java.util.UUID;

public abstract class HPTask extends TimerTask {
   int healthDifference;
   float originalHealth;
   float currentHealth;
   double interval;
   UUID uuid;
   PixelmonClientData pokemon;
   boolean canceled = false;

   public HPTask(int healthDifference, UUID uuid) {
      this.healthDifference = healthDifference;
      this.uuid = uuid;
      this.pokemon = ClientProxy.battleManager.getPokemon(uuid);
      if (this.pokemon != null) {
         this.originalHealth = (float)this.pokemon.health.get();
         this.currentHealth = this.originalHealth;
         this.boundsCheck();
      }

      // The health change is spread over 100 steps
      this.interval = (double)this.healthDifference / 100.0D;
   }

   protected abstract void boundsCheck();

   public void run() {
      // If the UUID matched no Pokémon, the first run cancels the task without changing any
      // health.
      if (this.pokemon == null) {
         this.cancel();
      } else {
         this.currentHealth = (float)((double)this.currentHealth + this.interval);
         if (this.isDone()) {
            this.cancel();
            // The exact target is written, clamped to between 0 and maxHealth, so float drift from
            // the steps leaves no residue.
            this.pokemon.health.set(Math.min(Math.max(0.0F, this.originalHealth + (float)this.healthDifference), (float)this.pokemon.maxHealth));
         } else {
            this.pokemon.health.set(this.currentHealth);
         }

      }
   }

   public boolean cancel() {
      this.canceled = true;
      return super.cancel();
   }

   public abstract boolean isDone();
}
