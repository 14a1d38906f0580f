/*
 * Lets the holder's Normal and Fighting moves count the target as if it were not Ghost type,
 * refuses every accuracy change aimed at the holder, and makes the holder ignore evasion. The
 * battle engine calls these hooks separately, and they share no state.
 */
package com.pixelmonmod.pixelmon.api.pokemon.ability.abilities;

import com.pixelmonmod.pixelmon.api.pokemon.Element;
import com.pixelmonmod.pixelmon.api.pokemon.ability.AbstractAbility;
import com.pixelmonmod.pixelmon.api.pokemon.stats.BattleStatsType;
import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.StatsEffect;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

import java.util.List;

public class MindsEye extends AbstractAbility {
   public List<Element> modifyEffectiveTypes(PixelmonWrapper user, PixelmonWrapper target, List<Element> types) {
      // A null attack leaves the list untouched; for the two listed move types Element.ignoreType
      // takes GHOST out of the types used for effectiveness.
      return user.attack != null && (user.attack.getType() == Element.NORMAL || user.attack.getType() == Element.FIGHTING) ? Element.ignoreType(types, Element.GHOST) : types;
   }

   public boolean allowsStatChange(PixelmonWrapper pokemon, PixelmonWrapper user, StatsEffect effect) {
      if (effect.getStatsType() == BattleStatsType.ACCURACY) {
         // The change is refused either way, but the message is only sent when the causing move
         // deals no damage, so an accuracy drop from a damaging move fails silently.
         if (!Attack.dealsDamage(user.attack)) {
            pokemon.bc.sendToAll("pixelmon.abilities.mindseye", pokemon.getNickname(), this.getTranslatedName());
         }

         return false;
      } else {
         return true;
      }
   }

   public boolean ignoreEvasion() {
      return true;
   }

   public boolean canBeIgnored() {
      return true;
   }
}
