/*
 * Raises the critical-hit chance to 1.0F, the top of the probability range, when the target is
 * poisoned or badly poisoned; otherwise the chance passed in is returned as is.
 */
package com.pixelmonmod.pixelmon.api.pokemon.ability.abilities;

import com.pixelmonmod.pixelmon.api.pokemon.ability.AbstractAbility;
import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.battles.status.StatusType;

public class Merciless extends AbstractAbility {
   public float adjustCriticalHitChance(PixelmonWrapper pokemon, PixelmonWrapper target, Attack attack, float critChance) {
      return !target.hasStatus(StatusType.PoisonBadly) && !target.hasStatus(StatusType.Poison) ? critChance : 1.0F;
   }
}
