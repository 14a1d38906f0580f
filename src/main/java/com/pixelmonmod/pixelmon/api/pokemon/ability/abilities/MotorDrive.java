/*
 * Absorbs incoming Electric moves: the move is blocked and the holder gains one Speed stage, with
 * a message sent to all participants.
 */
package com.pixelmonmod.pixelmon.api.pokemon.ability.abilities;

import com.pixelmonmod.pixelmon.api.pokemon.Element;
import com.pixelmonmod.pixelmon.api.pokemon.ability.AbstractAbility;
import com.pixelmonmod.pixelmon.api.pokemon.stats.BattleStatsType;
import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

public class MotorDrive extends AbstractAbility {
   public boolean allowsIncomingAttack(PixelmonWrapper pokemon, PixelmonWrapper user, Attack attack) {
      if (attack.getType() == Element.ELECTRIC) {
         pokemon.bc.sendToAll("pixelmon.abilities.motordrive", pokemon.getNickname());
         if (pokemon.getBattleStats().modifyStat(1, BattleStatsType.SPEED)) {
            // weightMod is lowered by 25 only when modifyStat reports that the boost took effect,
            // so an Electric move that cannot raise Speed gets no penalty.
            attack.moveResult.weightMod -= 25.0F;
         }

         return false;
      } else {
         return true;
      }
   }

   public boolean canBeIgnored() {
      return true;
   }
}
