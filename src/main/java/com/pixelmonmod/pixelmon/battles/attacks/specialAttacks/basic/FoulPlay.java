/*
 * Computes damage with the target's Attack stat in place of the user's, through the
 * stat-replacement hooks of StatReplaceEffect.
 */
package com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic;

import com.pixelmonmod.pixelmon.api.pokemon.stats.BattleStatsType;
import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

public class FoulPlay extends StatReplaceEffect {
   public FoulPlay() {
   }

   public PixelmonWrapper getOffensiveStatPokemon(PixelmonWrapper user, PixelmonWrapper target, Attack a) {
      return target;
   }

   public BattleStatsType getOffensiveStat(PixelmonWrapper user, PixelmonWrapper target, Attack a, PixelmonWrapper statOwner) {
      return BattleStatsType.ATTACK;
   }
}
