/*
 * Sends stat drops back to the Pokemon that caused them instead of letting them land.
 * allowsStatChange applies the same StatsEffect again with the holder as source, and the instance
 * flag reflectedByMirrorArmor stops two holders from bouncing a drop between them forever.
 */
package com.pixelmonmod.pixelmon.api.pokemon.ability.abilities;

import com.pixelmonmod.pixelmon.api.pokemon.ability.AbstractAbility;
import com.pixelmonmod.pixelmon.battles.attacks.ImmutableAttack;
import com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.StatsEffect;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

public class MirrorArmor extends AbstractAbility {
   private boolean reflectedByMirrorArmor = false;

   private boolean reflectsStatChange(PixelmonWrapper pokemon, PixelmonWrapper user) {
      // Reflects only when another Pokemon caused the drop and that Pokemon is not itself in the
      // middle of a reflection; drops the holder causes itself pass through.
      return user != pokemon && (!(user.getBattleAbility() instanceof MirrorArmor mirrorArmor) || !mirrorArmor.reflectedByMirrorArmor);
   }

   public boolean allowsStatChange(PixelmonWrapper pokemon, PixelmonWrapper cause, StatsEffect effect) {
      if (effect.amount >= 0) {
         return true;
      } else if (this.reflectsStatChange(pokemon, cause)) {
         if (cause.onBattlefield && cause.isAlive()) {
            pokemon.bc.sendToAll("pixelmon.abilities.mirrorarmor", pokemon.getNickname());
            // Set before applying so that a Mirror Armor on the cause sees the flag in
            // reflectsStatChange and lets the drop land; cleared right after.
            this.reflectedByMirrorArmor = true;
            ImmutableAttack attack = cause.attack != null ? cause.attack.getActualMove() : null;
            effect.applyStatEffect(pokemon, cause, attack);
            this.reflectedByMirrorArmor = false;
         }

         // The drop is refused even when the cause has left the field or fainted, and then nothing
         // is reflected.
         return false;
      } else {
         return true;
      }
   }

   public boolean needNewInstance() {
      return true;
   }

   public boolean canBeIgnored() {
      return true;
   }
}
