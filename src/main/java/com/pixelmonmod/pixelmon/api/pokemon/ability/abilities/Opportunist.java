/*
 * Copies stat boosts that opponents gain. onStatIncrease gathers each opponent boost into a
 * CopiedBoosts status on the holder, and applyEffectOnStatModified later removes that status and
 * applies all stored boosts at once. The boostFromOpportunist flag marks the holder's own copied
 * boost.
 */
package com.pixelmonmod.pixelmon.api.pokemon.ability.abilities;

import com.pixelmonmod.pixelmon.api.pokemon.ability.AbstractAbility;
import com.pixelmonmod.pixelmon.api.pokemon.stats.BattleStatsType;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.battles.status.CopiedBoosts;
import com.pixelmonmod.pixelmon.battles.status.StatusType;

public class Opportunist extends AbstractAbility {
   /**
    * True only while copied boosts are being applied, so an opposing Opportunist does not copy
    * them back.
    */
   private boolean boostFromOpportunist = false;

   public void onStatIncrease(PixelmonWrapper pw, PixelmonWrapper affected, int amount, BattleStatsType stat) {
      // Skipped in simulated calculations, so no boosts are stored there; a boost copied by
      // another Opportunist is ignored to stop endless copying.
      if (!pw.bc.simulateMode && !pw.bc.simulateStats && pw.isOpponent(affected) && (!(affected.getBattleAbility() instanceof Opportunist opportunist) || !opportunist.boostFromOpportunist)) {
         CopiedBoosts boosts = (CopiedBoosts)pw.getStatus(StatusType.StoredBoosts);
         if (boosts == null) {
            boosts = new CopiedBoosts();
            pw.addStatus(boosts, pw);
         }

         // Several boosts add up in the same status until they are applied.
         boosts.addBoost(amount, stat);
      }

   }

   public void applyEffectOnStatModified(PixelmonWrapper pw, PixelmonWrapper affected) {
      CopiedBoosts storedBoosts = (CopiedBoosts)pw.getStatus(StatusType.StoredBoosts);
      if (storedBoosts != null && !pw.bc.simulateMode && !pw.bc.simulateStats) {
         // Arrays are read before the status is removed, so the stored boosts are used exactly
         // once.
         BattleStatsType[] stats = storedBoosts.types.toArray(new BattleStatsType[0]);
         int[] boosts = storedBoosts.counts;
         pw.removeStatus(storedBoosts);
         this.sendActivatedMessage(pw);
         // Raised around modifyStat so that onStatIncrease on an opposing Opportunist skips this
         // boost.
         this.boostFromOpportunist = true;
         pw.getBattleStats().modifyStat(boosts, stats);
         this.boostFromOpportunist = false;
      }

   }
}
