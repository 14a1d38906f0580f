/*
 * Lowers the priority of the holder's status moves by a fraction and records whether it did so in
 * priorityDropped.
 */
package com.pixelmonmod.pixelmon.api.pokemon.ability.abilities;

import com.pixelmonmod.pixelmon.api.battles.AttackCategory;
import com.pixelmonmod.pixelmon.api.pokemon.ability.AbstractAbility;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.tools.MutableBoolean;

public class MyceliumMight extends AbstractAbility {
   /**
    * Transient, so not serialized; overwritten on each priority check while a move is chosen.
    */
   public transient boolean priorityDropped = false;

   public float modifyPriority(PixelmonWrapper pokemon, float priority, MutableBoolean fractional) {
      if (pokemon.attack != null) {
         this.priorityDropped = pokemon.attack.getAttackCategory() == AttackCategory.STATUS;
         fractional.setValue(this.priorityDropped);
         if (this.priorityDropped) {
            // e.g. priority 1 becomes 0.8, below other priority-1 moves but still above priority
            // 0; fractional marks this shift.
            priority -= 0.2F;
         }
      }

      return priority;
   }
}
