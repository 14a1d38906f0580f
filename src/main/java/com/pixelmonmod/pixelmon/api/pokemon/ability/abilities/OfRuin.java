/*
 * Base for abilities that each act on one battle stat, passed to the constructor. Switching in
 * announces the effect and makes sure the battle has one shared OfRuinStatus tracker among its
 * global statuses. Switching out, fainting or losing the ability ask that tracker to rescan for
 * active holders, so the effect follows whichever holders are still in play.
 */
package com.pixelmonmod.pixelmon.api.pokemon.ability.abilities;

import com.pixelmonmod.pixelmon.api.pokemon.ability.AbstractAbility;
import com.pixelmonmod.pixelmon.api.pokemon.stats.BattleStatsType;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.battles.status.OfRuinStatus;
import com.pixelmonmod.pixelmon.battles.status.StatusType;

public abstract class OfRuin extends AbstractAbility {
   /**
    * The stat this ability acts on, shown in the switch-in message and read through getStat.
    */
   private final BattleStatsType stat;

   public OfRuin(BattleStatsType stat) {
      this.stat = stat;
   }

   public void applySwitchInEffect(PixelmonWrapper newPokemon) {
      newPokemon.bc.sendToAll("pixelmon.abilities.ofruin", newPokemon.getNickname(), this.getLocalizedName(), this.stat.getTranslatedName());
      OfRuinStatus status = (OfRuinStatus)newPokemon.bc.globalStatusController.getGlobalStatus(StatusType.OfRuinTracker);
      // The first holder to switch in creates the tracker; later holders reuse it.
      if (status == null) {
         status = new OfRuinStatus();
         newPokemon.bc.globalStatusController.addGlobalStatus(newPokemon, status);
      }

      // Rescans even when the tracker was just made, so the new holder counts at once.
      status.checkForActiveOfRuinAbilities(newPokemon);
   }

   public void onAbilityLost(PixelmonWrapper pw) {
      this.recalculateReductions(pw);
   }

   public void applySwitchOutEffect(PixelmonWrapper oldPokemon) {
      this.recalculateReductions(oldPokemon);
   }

   public void onSelfFaint(PixelmonWrapper pokemon, PixelmonWrapper source) {
      this.recalculateReductions(pokemon);
   }

   private void recalculateReductions(PixelmonWrapper pw) {
      OfRuinStatus status = (OfRuinStatus)pw.bc.globalStatusController.getGlobalStatus(StatusType.OfRuinTracker);
      // Without a tracker there is nothing to recalculate.
      if (status != null) {
         status.checkForActiveOfRuinAbilities(pw);
      }

   }

   public BattleStatsType getStat() {
      return this.stat;
   }
}
