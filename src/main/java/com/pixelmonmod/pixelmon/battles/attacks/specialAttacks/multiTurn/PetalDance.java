/*
 * Runs Thrash, Outrage and Petal Dance as a rampage tracked by the base turn count and a MultiTurn
 * status. applyAfterEffect starts the rampage on the first use and counts it down on later ones. A
 * miss or an interruption ends it early. end removes the status and confuses the user only when
 * the rampage reached its last turn.
 */
package com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.multiTurn;

import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.battles.status.Confusion;
import com.pixelmonmod.pixelmon.battles.status.MultiTurn;
import com.pixelmonmod.pixelmon.battles.status.StatusType;

/** Thrash, Outrage, Petal Dance: the user rampages for 2 or 3 turns (the turn count left), then becomes confused. */
public class PetalDance extends MultiTurnSpecialAttackBase {

    @Override
    public void applyAfterEffect(PixelmonWrapper user) {
        // A negative count is the marker left by applyMissEffect. It is reset and nothing is
        // counted for that turn.
        if (this.getTurnCount(user) < 0) {
            this.setTurnCount(user, 0);
            return;
        }
        // The MultiTurn status means a rampage is already running.
        if (user.hasStatus(StatusType.MultiTurn)) {
            this.decrementTurnCount(user);
            if (this.getTurnCount(user) <= 0) {
                this.end(user, true);
            }
        } else {
            // Draws 2 or 3 and subtracts one for the turn just used. Example: a draw of 3 leaves 2
            // more turns.
            this.setTurnCount(user, user.bc.random().m_216339_(2, 3) - 1);
            user.addStatus(new MultiTurn(this.getTurnCount(user)), user);
        }
    }

    @Override
    public void applyMissEffect(PixelmonWrapper user, PixelmonWrapper target) {
        if (user.hasStatus(StatusType.MultiTurn)) {
            // A miss on the last turn (count 1 or less) still confuses; an earlier miss does not.
            this.end(user, this.getTurnCount(user) <= 1);
        }
        this.setTurnCount(user, -1);
    }

    @Override
    public void removeEffect(PixelmonWrapper user) {
        // Read before super.removeEffect resets the count to 0.
        boolean lastTurn = this.getTurnCount(user) <= 1;
        super.removeEffect(user);
        if (user.hasStatus(StatusType.MultiTurn)) {
            this.end(user, lastTurn);
        }
    }

    /** The rampage ends; the user becomes confused if it ran its course. */
    private void end(PixelmonWrapper user, boolean confuse) {
        user.removeStatus(StatusType.MultiTurn);
        // No confusion for a fainted user or for one that is already confused.
        if (confuse && user.isAlive() && !user.hasStatus(StatusType.Confusion)) {
            Confusion.confuse(user, user, false);
            user.bc.sendToAll("pixelmon.effect.becameconfused", user.getNickname());
        }
    }
}
