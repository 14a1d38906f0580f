/*
 * Raises Attack and Special Attack by one stage on a target whose ability is Plus or Minus, and
 * marks the inherited hadEffect flag on success.
 */
package com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic;

import com.pixelmonmod.pixelmon.api.pokemon.ability.Ability;
import com.pixelmonmod.pixelmon.api.pokemon.ability.abilities.Minus;
import com.pixelmonmod.pixelmon.api.pokemon.ability.abilities.Plus;
import com.pixelmonmod.pixelmon.api.pokemon.stats.BattleStatsType;
import com.pixelmonmod.pixelmon.battles.controller.log.AttackResult;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

public class GearUp extends MagneticFlux {
   /**
    * Both stats go up together in a single modifyStat call.
    */
   private static final transient BattleStatsType[] raiseGearUpStats;

   public GearUp() {
   }

   public AttackResult applyEffectDuring(PixelmonWrapper user, PixelmonWrapper target) {
      Ability ability = target.getBattleAbility();
      // The move fails if the ability is neither Plus nor Minus, or if modifyStat reports no
      // change. Because of the short-circuit, stats are touched only for Plus or Minus holders.
      if (!(ability instanceof Plus) && !(ability instanceof Minus) || !target.getBattleStats().modifyStat(1, raiseGearUpStats)) {
         return AttackResult.failed;
      } else {
         this.hadEffect = true;
         return AttackResult.succeeded;
      }
   }

   static {
      raiseGearUpStats = new BattleStatsType[]{BattleStatsType.ATTACK, BattleStatsType.SPECIAL_ATTACK};
   }
}
