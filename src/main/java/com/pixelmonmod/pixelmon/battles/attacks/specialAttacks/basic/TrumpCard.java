/*
 * Sets Trump Card's power from the PP the move has left when it is used, through a fixed table.
 */
package com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic;

import com.pixelmonmod.pixelmon.battles.controller.log.AttackResult;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

/** Power depends on the PP left after use: 200, 80, 60, 50, 40. */
public class TrumpCard extends SpecialAttackBase {

    @Override
    public AttackResult applyEffectStart(PixelmonWrapper user, PixelmonWrapper target) {
        if (true) {
            user.attack.setOverridePower(ppPower(user.attack.getPP()));
        }
        return AttackResult.proceed;
    }

    private static int ppPower(int ppLeft) {
        // Example: getPP of 3 gives 50, 5 gives 40, and 0 or anything lower gives 200.
        return ppLeft >= 4 ? 40 : ppLeft == 3 ? 50 : ppLeft == 2 ? 60 : ppLeft == 1 ? 80 : 200;
    }
}
