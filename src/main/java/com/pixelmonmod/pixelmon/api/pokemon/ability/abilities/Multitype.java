/*
 * Marks the ability as one that cannot be roleplayed, received, entrained, traced, swapped or
 * disabled; each hook returns false and adds nothing else.
 */
package com.pixelmonmod.pixelmon.api.pokemon.ability.abilities;

import com.pixelmonmod.pixelmon.api.pokemon.ability.AbstractAbility;

public class Multitype extends AbstractAbility {
   public boolean canBeRoleplayed() {
      return false;
   }

   public boolean canBeReceived() {
      return false;
   }

   public boolean canBeEntrained() {
      return false;
   }

   public boolean canBeTraced() {
      return false;
   }

   public boolean canBeSwapped() {
      return false;
   }

   public boolean canBeDisabled() {
      return false;
   }
}
