/*
 * Halves the damage taken while the holder is at full health.
 */
package com.pixelmonmod.pixelmon.api.pokemon.ability.abilities;

import com.pixelmonmod.pixelmon.api.pokemon.ability.AbstractAbility;
import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

public class Multiscale extends AbstractAbility {
   public int modifyDamageTarget(int damage, PixelmonWrapper user, PixelmonWrapper pokemon, Attack attack) {
      // Integer division rounds down, e.g. 75 damage becomes 37; below max HP the damage is
      // returned unchanged.
      return pokemon.getHealth() == pokemon.getMaxHealth() ? damage / 2 : damage;
   }

   public boolean canBeIgnored() {
      return true;
   }
}
