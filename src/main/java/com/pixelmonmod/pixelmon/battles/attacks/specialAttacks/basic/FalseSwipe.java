/*
 * Caps damage so the target is left with at least 1 HP, unless its substitute takes the hit.
 */
package com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic;

import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

public class FalseSwipe extends SpecialAttackBase {
   public FalseSwipe() {
   }

   public int modifyDamage(int damage, PixelmonWrapper source, PixelmonWrapper target, Attack attack) {
      // Example: 30 HP left and 50 damage gives min(50, 29) = 29.
      return !target.hasSubstituteBlockingAttacker(source) ? Math.min(damage, target.getHealth() - 1) : damage;
   }
}
