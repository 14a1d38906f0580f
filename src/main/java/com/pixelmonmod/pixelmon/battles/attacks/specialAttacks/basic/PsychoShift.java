/*
 * Moves the user's primary status onto the target. A copy is added to the target first, and the
 * user's own status is removed only if that succeeds.
 */
package com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic;

import com.pixelmonmod.pixelmon.battles.controller.log.AttackResult;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.battles.status.StatusPersist;

/** Passes the user's primary status to the target. */
public class PsychoShift extends SpecialAttackBase {

    @Override
    public AttackResult applyEffectStart(PixelmonWrapper user, PixelmonWrapper target) {
        StatusPersist status = user.getPrimaryStatus();
        // addStatus is checked last, so nothing is added when the user has no status or the target
        // already has one.
        if (status.isNoStatus() || target.hasPrimaryStatus() || !target.addStatus(status.copy(), user)) {
            user.bc.sendToAll("pixelmon.effect.effectfailed");
            return AttackResult.failed;
        }
        user.removePrimaryStatus();
        user.bc.sendToAll("pixelmon.effect.psychoshift", user.getNickname(), target.getNickname());
        return AttackResult.succeeded;
    }
}
