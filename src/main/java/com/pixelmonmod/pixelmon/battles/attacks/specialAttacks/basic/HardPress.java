/*
 * Sets the move's power to the target's remaining health as a percentage of its maximum.
 */
package com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic;

import com.pixelmonmod.pixelmon.battles.controller.log.AttackResult;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

public class HardPress extends SpecialAttackBase {
   public HardPress() {
   }

   public AttackResult applyEffectStart(PixelmonWrapper user, PixelmonWrapper target) {
      // Multiplying before dividing keeps the integer math from truncating to 0, as in 50 of 200
      // HP giving 5000/200 = 25.
      user.attack.setOverridePower(100 * target.getHealth() / target.getMaxHealth());
      return AttackResult.proceed;
   }
}
