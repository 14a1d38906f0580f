/*
 * Tracks a locked move. After a move's targets are handled, the user gains a copy holding that
 * move. Other moves then report as disabled, and an attempt to use another non-Z, non-Max move is
 * swapped for the fixated one rather than stopped.
 */
package com.pixelmonmod.pixelmon.battles.status;

import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

/** The user becomes fixated on the move it used: it can only use that move until it leaves the field. */
public class FixatedStatus extends StatusBase {

    /**
     * Null in the no-argument instance, which then disables nothing.
     */
    public transient Attack fixatedMove;

    public FixatedStatus() {
        this(null);
    }

    public FixatedStatus(Attack fixatedMove) {
        super(StatusType.Fixated);
        this.fixatedMove = fixatedMove;
    }

    @Override
    public void applyEffectAfterAllTargets(PixelmonWrapper user) {
        // Skipped when the user already has the status, so the first move used stays the locked
        // one.
        if (!user.hasStatus(StatusType.Fixated) && user.attack != null) {
            user.addStatus(new FixatedStatus(user.attack), user);
        }
    }

    @Override
    public boolean isMoveDisabled(PixelmonWrapper pokemon, Attack attack) {
        return this.fixatedMove != null && !attack.equals(this.fixatedMove);
    }

    @Override
    public boolean stopsSelfAttack(PixelmonWrapper user, Attack attack) {
        // Returns false so the turn goes on with the swapped move; Z and Max moves keep the choice
        // the player made.
        if (this.isMoveDisabled(user, attack) && !attack.isZ && !attack.isMax) {
            user.attack = this.fixatedMove;
        }
        return false;
    }
}
