/*
 * Keeps a five-turn counter for an item block on the target; applyRepeatedEffect counts it down
 * and removes the status.
 */
package com.pixelmonmod.pixelmon.battles.status;

import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

/** The holder cannot use its held item for 5 turns. */
public class Embargo extends StatusBase {

    public int effectTurns;

    public Embargo() {
        this(5);
    }

    public Embargo(int effectTurns) {
        super(StatusType.Embargo);
        this.effectTurns = effectTurns;
    }

    @Override
    public void applyEffect(PixelmonWrapper user, PixelmonWrapper target) {
        // A new instance is always added with 5 turns, whatever this instance holds; an existing
        // Embargo fails the move.
        if (target.hasStatus(StatusType.Embargo) || !target.addStatus(new Embargo(5), user)) {
            user.bc.sendToAll("pixelmon.effect.effectfailed");
            user.setAttackFailed();
            return;
        }
        user.bc.sendToAll("pixelmon.effect.embargo", target.getNickname());
        // Calls MagicRoom.releaseAssaultVest on the target only after the status was added.
        MagicRoom.releaseAssaultVest(target);
    }

    @Override
    public void applyRepeatedEffect(PixelmonWrapper pw) {
        // Pre-decrement: from 5, the fifth call reaches 0 and ends it.
        if (--this.effectTurns <= 0) {
            pw.removeStatus(this, false);
            pw.bc.sendToAll("pixelmon.status.embargoend", pw.getNickname());
        }
    }
}
