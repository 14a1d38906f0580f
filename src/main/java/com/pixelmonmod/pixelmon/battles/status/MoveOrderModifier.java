/*
 * Status that overrides normal move order, making its holder act first or last.
 * participantMovesFirst settles order against one target, and the status removes itself the first
 * time its repeated effect runs.
 */
package com.pixelmonmod.pixelmon.battles.status;

import com.pixelmonmod.pixelmon.battles.controller.BattlePriorityHelper;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

public class MoveOrderModifier extends StatusBase {
    public boolean movesFirst = false;

    public MoveOrderModifier() {
        super(StatusType.MoveOrderModifier);
    }

    public MoveOrderModifier(boolean goesFirst) {
        super(StatusType.MoveOrderModifier);
        this.movesFirst = goesFirst;
    }

    public boolean participantMovesFirst(PixelmonWrapper user, PixelmonWrapper target) {
        // If both sides hold this status with the same direction, neither override wins, so order
        // falls back to speed: the user goes first when SPEED_COMPARATOR returns a value below
        // zero.
        if (target.getStatus(StatusType.MoveOrderModifier) instanceof MoveOrderModifier targetMod && this.movesFirst == targetMod.movesFirst) {
            return BattlePriorityHelper.SPEED_COMPARATOR.compare(user, target) < 0;
        }
        // Otherwise the user's own flag decides, even when the target holds the opposite flag.
        return this.movesFirst;
    }

    @Override
    public void applyRepeatedEffect(PixelmonWrapper pw) {
        pw.removeStatus(this);
    }
}
