/*
 * Fly's two-turn flow comes from MultiTurnCharge. This class gives the user the Flying status
 * while charging, removes it on release, and refuses to start under Gravity.
 */
package com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.multiTurn;

import com.pixelmonmod.pixelmon.battles.controller.log.AttackResult;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.battles.status.Flying;
import com.pixelmonmod.pixelmon.battles.status.StatusType;

/** Flies up on the first turn (out of reach of most moves), then strikes. */
public class Fly extends MultiTurnCharge {

    @Override
    protected String getChargeMessage() {
        return "pixelmon.effect.flyhigh";
    }

    @Override
    protected void onCharge(PixelmonWrapper user, PixelmonWrapper target) {
        // With the charge skipped by a held item, the user attacks at once and never gains Flying.
        if (!this.skipsCharge(user)) {
            user.addStatus(new Flying(), user);
        }
    }

    @Override
    protected void onRelease(PixelmonWrapper user, PixelmonWrapper target) {
        // Runs after the hit, on a miss and on interruption, so Flying cannot outlast the move.
        user.removeStatus(StatusType.Flying);
    }

    @Override
    public AttackResult applyEffectStart(PixelmonWrapper user, PixelmonWrapper target) {
        // A user already in the air (doesPersist true) still comes down and hits. Only starting
        // the move is blocked.
        if (!this.doesPersist(user) && user.bc.globalStatusController.hasStatus(StatusType.Gravity) && user.attack.getMove().getMoveFlags().gravity) {
            user.bc.sendToAll("pixelmon.effect.effectfailed");
            return AttackResult.failed;
        }
        return AttackResult.proceed;
    }
}
