/*
 * Sets the move's power from the user's current share of its maximum HP, leaving it at least 1.
 */
package com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic;

import com.pixelmonmod.pixelmon.battles.controller.log.AttackResult;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

/** Power scales with the user's remaining HP. */
public class DragonEnergy extends SpecialAttackBase {

    @Override
    public AttackResult applyEffectStart(PixelmonWrapper user, PixelmonWrapper target) {
        if (true) {
            // Multiplying before the integer division keeps precision, so base 150 at 50 of 200 HP
            // gives 7500 / 200 = 37, and 1 HP of 400 gives 0, raised to 1.
            user.attack.setOverridePower(Math.max(1, user.attack.getMove().getBasePower() * user.getHealth() / user.getMaxHealth()));
        }
        return AttackResult.proceed;
    }
}
