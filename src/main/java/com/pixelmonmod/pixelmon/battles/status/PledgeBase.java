package com.pixelmonmod.pixelmon.battles.status;

import com.pixelmonmod.pixelmon.battles.attacks.EffectBase;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

import java.util.List;

/** Base of the side effects made by two combined Pledge moves; they last 4 turns. */
public abstract class PledgeBase extends StatusBase {

    /**
     * Counted down at each end of turn; see applyRepeatedEffect.
     */
    public int effectTurns = 4;

    public PledgeBase(StatusType type) {
        super(type);
    }

    @Override
    public boolean isTeamStatus() {
        return true;
    }

    @Override
    public boolean persistsOnSwitch() {
        return true;
    }

    @Override
    public void applyRepeatedEffect(PixelmonWrapper pw) {
        // Pre-decrement: the count goes 4, 3, 2, 1, 0, so the status ends on the fourth end of
        // turn.
        if (--this.effectTurns <= 0) {
            pw.removeTeamStatus(this);
            // The end message key is built from the status type's name, lower-cased, followed by
            // "end".
            pw.bc.sendToAll("pixelmon.status." + this.type.name().toLowerCase() + "end", pw.getNickname());
        }
    }

    /** The holder uses a move: the chances of its secondary effects may change. */
    public void modifyMoveEffectChanceUser(PixelmonWrapper pw, PixelmonWrapper target, List<EffectBase> effectsToApply) {
    }
}
