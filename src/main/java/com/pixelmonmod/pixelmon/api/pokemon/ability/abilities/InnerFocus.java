/*
 * Refuses the Flinch status for its holder unless the ability-ignoring check between user and
 * holder passes.
 */
package com.pixelmonmod.pixelmon.api.pokemon.ability.abilities;

import com.pixelmonmod.pixelmon.api.pokemon.ability.AbilityRegistry;
import com.pixelmonmod.pixelmon.api.pokemon.ability.AbstractAbility;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.battles.status.StatusType;

public class InnerFocus extends AbstractAbility {

    @Override
    public boolean allowsStatus(StatusType status, PixelmonWrapper pokemon, PixelmonWrapper user) {
      //Allow any status if the Pokemon's Ability is ignored.
      if (AbilityRegistry.ignoreAbility(user, pokemon)) {
         return true;
      }
      // Every status other than Flinch is allowed, so only flinching is prevented.
      return status != StatusType.Flinch;
    }

    @Override
    public boolean canBeIgnored() {
        return true;
    }
}
