/*
 * A self-applied trapping status. applyEffectStart checks it before the move runs, and applyEffect
 * adds it. stopsSwitching then blocks every switch, with no source to wait for.
 */
package com.pixelmonmod.pixelmon.battles.status;

import com.pixelmonmod.pixelmon.battles.controller.log.AttackResult;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

/** The user can no longer switch out or flee (its stats are raised by the move's other effects). */
public class NoRetreat extends StatusBase {

    public NoRetreat() {
        super(StatusType.NoRetreat);
    }

    @Override
    public AttackResult applyEffectStart(PixelmonWrapper user, PixelmonWrapper target) {
        // A user already under No Retreat gets the failure message and AttackResult.failed;
        // otherwise the move proceeds.
        if (user.hasStatus(StatusType.NoRetreat)) {
            user.bc.sendToAll("pixelmon.effect.effectfailed");
            return AttackResult.failed;
        }
        return AttackResult.proceed;
    }

    @Override
    public void applyEffect(PixelmonWrapper user, PixelmonWrapper target) {
        // Guards against adding the status a second time.
        if (!user.hasStatus(StatusType.NoRetreat)) {
            user.addStatus(new NoRetreat(), user);
        }
    }

    @Override
    public boolean stopsSwitching() {
        // Unlike Mean Look there is no source check, so the trap lasts as long as the status does.
        return true;
    }
}
