package com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.multiTurn;

import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.battles.status.Confusion;
import com.pixelmonmod.pixelmon.battles.status.MultiTurn;
import com.pixelmonmod.pixelmon.battles.status.StatusBase;
import com.pixelmonmod.pixelmon.battles.status.StatusType;

/** Thrash, Outrage, Petal Dance: the user rampages for 2 or 3 turns, then becomes confused. */
public class PetalDance extends MultiTurnSpecialAttackBase {

    @Override
    public void applyAfterEffect(PixelmonWrapper user) {
        if (this.getTurnCount(user) < 0) {
            this.setTurnCount(user, 0);
            return;
        }
        StatusBase status = user.getStatus(StatusType.MultiTurn);
        if (status instanceof MultiTurn multiTurn) {
            if (--multiTurn.numTurns <= 0) {
                this.end(user, true);
            }
        } else {
            user.addStatus(new MultiTurn(user.bc.random().m_216339_(2, 3) - 1), user);
        }
    }

    @Override
    public void applyMissEffect(PixelmonWrapper user, PixelmonWrapper target) {
        StatusBase status = user.getStatus(StatusType.MultiTurn);
        if (status instanceof MultiTurn multiTurn) {
            this.end(user, multiTurn.numTurns <= 1);
        } else {
            this.setTurnCount(user, -1);
        }
    }

    @Override
    public void removeEffect(PixelmonWrapper user) {
        super.removeEffect(user);
        StatusBase status = user.getStatus(StatusType.MultiTurn);
        if (status instanceof MultiTurn multiTurn) {
            this.end(user, multiTurn.numTurns <= 1);
        }
    }

    /** The rampage ends; the user becomes confused if it ran its course. */
    private void end(PixelmonWrapper user, boolean confuse) {
        user.removeStatus(StatusType.MultiTurn);
        if (confuse && user.isAlive() && !user.hasStatus(StatusType.Confusion)) {
            Confusion.confuse(user, user, false);
            user.bc.sendToAll("pixelmon.effect.becameconfused", user.getNickname());
        }
    }
}
