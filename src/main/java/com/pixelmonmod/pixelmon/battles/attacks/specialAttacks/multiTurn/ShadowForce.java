/*
 * Shadow Force vanishes for a turn through MultiTurnCharge, then strikes and removes the target's
 * protections. Vanish is added while charging and cleared on release. A fresh use fails under
 * Gravity for a move flagged for it.
 */
package com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.multiTurn;

import com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic.Feint;
import com.pixelmonmod.pixelmon.battles.controller.log.AttackResult;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.battles.status.StatusType;
import com.pixelmonmod.pixelmon.battles.status.Vanish;

/** Vanishes on the first turn, then strikes through protections and removes them. */
public class ShadowForce extends MultiTurnCharge {

    @Override
    protected String getChargeMessage() {
        return "pixelmon.effect.vanish";
    }

    @Override
    protected void onCharge(PixelmonWrapper user, PixelmonWrapper target) {
        // A skipped charge sends the hit out this turn, so the user never vanishes.
        if (!this.skipsCharge(user)) {
            user.addStatus(new Vanish(), user);
        }
    }

    @Override
    protected void onRelease(PixelmonWrapper user, PixelmonWrapper target) {
        // Also run on a miss and on interruption, so Vanish is always cleared when the move ends.
        user.removeStatus(StatusType.Vanish);
    }

    @Override
    public AttackResult applyEffectStart(PixelmonWrapper user, PixelmonWrapper target) {
        // Only starting the move is blocked. A user that has already vanished still strikes.
        if (!this.doesPersist(user) && user.bc.globalStatusController.hasStatus(StatusType.Gravity) && user.attack.getMove().getMoveFlags().gravity) {
            user.bc.sendToAll("pixelmon.effect.effectfailed");
            return AttackResult.failed;
        }
        return AttackResult.proceed;
    }

    @Override
    public void applyEffect(PixelmonWrapper user, PixelmonWrapper target) {
        // The message is sent only when Feint.removeProtectStatuses reports that a protection was
        // removed.
        if (Feint.removeProtectStatuses(target)) {
            user.bc.sendToAll("pixelmon.effect.feint", user.getNickname(), target.getNickname());
        }
    }
}
