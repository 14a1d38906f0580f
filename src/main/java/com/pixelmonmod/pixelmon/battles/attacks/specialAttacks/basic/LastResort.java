/*
 * Fails the move unless the user knows at least one other move and has spent PP on every move that
 * lacks this effect.
 */
package com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic;

import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.battles.controller.log.AttackResult;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

/** Only works once the user has used all its other moves. */
public class LastResort extends SpecialAttackBase {

    @Override
    public AttackResult applyEffectStart(PixelmonWrapper user, PixelmonWrapper target) {
        int known = 0;
        for (Attack attack : user.getMoveset()) {
            if (attack != null) {
                known++;
            }
        }
        // A moveset holding only this move gives known = 1 and fails, even though usedAllOthers
        // would return true for it.
        if (known < 2 || !LastResort.usedAllOthers(user)) {
            user.bc.sendToAll("pixelmon.effect.effectfailed");
            return AttackResult.failed;
        }
        return AttackResult.proceed;
    }

    private static boolean usedAllOthers(PixelmonWrapper user) {
        for (Attack attack : user.getMoveset()) {
            // A move counts as used once its PP is below max. Any other move still at full PP
            // blocks this one.
            if (attack != null && !attack.hasEffect(LastResort.class) && attack.getPP() >= attack.getMaxPP()) {
                return false;
            }
        }
        return true;
    }
}
