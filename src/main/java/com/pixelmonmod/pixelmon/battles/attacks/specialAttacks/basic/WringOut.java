/*
 * Sets Wring Out's power in proportion to the target's remaining HP, scaled to a maximum of 120.
 */
package com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic;

import com.pixelmonmod.pixelmon.battles.controller.log.AttackResult;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

/** Power scales with the target's remaining HP (up to 120). */
public class WringOut extends SpecialAttackBase {

    @Override
    public AttackResult applyEffectStart(PixelmonWrapper user, PixelmonWrapper target) {
        if (true) {
            // Multiplies before dividing to keep integer precision. Example: 50 of 200 HP gives
            // 30, while 1 of 300 HP gives 0, which max raises to 1.
            user.attack.setOverridePower(Math.max(1, 120 * target.getHealth() / target.getMaxHealth()));
        }
        return AttackResult.proceed;
    }
}
