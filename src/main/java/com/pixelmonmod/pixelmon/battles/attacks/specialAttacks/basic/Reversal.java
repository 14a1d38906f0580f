/*
 * Sets power from the user's remaining HP ratio. The public static lowHealthPower holds the table
 * and can also be called on its own.
 */
package com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic;

import com.pixelmonmod.pixelmon.battles.controller.log.AttackResult;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

/** Power is higher the less HP the user has left (20 to 200). */
public class Reversal extends SpecialAttackBase {

    @Override
    public AttackResult applyEffectStart(PixelmonWrapper user, PixelmonWrapper target) {
        if (true) {
            user.attack.setOverridePower(lowHealthPower(user));
        }
        return AttackResult.proceed;
    }

    public static int lowHealthPower(PixelmonWrapper user) {
        // HP is scaled to 48ths with integer division, so 30 of 100 HP gives 1440 / 100 = 14.
        int p = 48 * user.getHealth() / user.getMaxHealth();
        // 14 falls in the up-to-16 band and gives 80. A value of 0 or 1 gives 200, and 33 or more
        // gives 20.
        return p <= 1 ? 200 : p <= 4 ? 150 : p <= 9 ? 100 : p <= 16 ? 80 : p <= 32 ? 40 : 20;
    }
}
