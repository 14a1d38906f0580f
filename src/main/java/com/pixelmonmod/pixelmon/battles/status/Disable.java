/*
 * Blocks one move in the target's moveset for a count of turns. applyEffect finds the moveset
 * entry equal to the target's last move, stores it in a new instance and flags it disabled.
 * isMoveDisabled and stopsSelfAttack keep the move out of use, applyRepeatedEffect counts down,
 * and onStatusRemoved clears the flag again.
 */
package com.pixelmonmod.pixelmon.battles.status;

import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

/** The move the target used last cannot be used for 4 turns. */
public class Disable extends StatusBase {

    public int effectTurns;
    /**
     * transient, so the move is not serialized; onStatusRemoved checks it for null.
     */
    public transient Attack disabledMove;

    public Disable() {
        this(null, 4);
    }

    public Disable(Attack disabledMove, int effectTurns) {
        super(StatusType.Disable);
        this.disabledMove = disabledMove;
        this.effectTurns = effectTurns;
    }

    public Attack getDisabledMove() {
        return this.disabledMove;
    }

    @Override
    public void applyEffect(PixelmonWrapper user, PixelmonWrapper target) {
        Attack last = target.lastAttack;
        Attack known = null;
        if (last != null && !last.isZ && !last.isMax) {
            // Takes the moveset's own Attack equal to the last one, so PP and the disabled flag
            // are read from that entry. A Z or Max last move never matches.
            for (Attack attack : target.getMoveset()) {
                if (attack != null && attack.equals(last)) {
                    known = attack;
                }
            }
        }
        // Fails with no matching move, zero PP, an existing Disable, or a refused add.
        if (known == null || known.getPP() <= 0 || target.hasStatus(StatusType.Disable) || !target.addStatus(new Disable(known, 4), user)) {
            user.bc.sendToAll("pixelmon.effect.effectfailed");
            user.setAttackFailed();
            return;
        }
        // The flag is set only after the add succeeded, and it is cleared in onStatusRemoved.
        known.setDisabled(true, target);
        user.bc.sendToAll("pixelmon.effect.disable", target.getNickname(), known.getMove().getTranslatedName());
    }

    @Override
    public boolean isMoveDisabled(PixelmonWrapper pokemon, Attack attack) {
        // Matches the stored move by equality; Z and Max versions are exempt.
        return attack.equals(this.disabledMove) && !attack.isZ && !attack.isMax;
    }

    @Override
    public boolean stopsSelfAttack(PixelmonWrapper user, Attack attack) {
        if (this.isMoveDisabled(user, attack)) {
            user.bc.sendToAll("pixelmon.status.disabled", user.getNickname(), attack.getMove().getTranslatedName());
            return true;
        }
        return false;
    }

    @Override
    public void applyRepeatedEffect(PixelmonWrapper pw) {
        // Pre-decrement: starting at 4, the fourth call reaches 0, removes the status and sends
        // the end message.
        if (--this.effectTurns <= 0) {
            pw.removeStatus(this, false);
            pw.bc.sendToAll("pixelmon.status.disableend", pw.getNickname());
        }
    }

    @Override
    public void onStatusRemoved(PixelmonWrapper pw) {
        // Clears the flag on the same moveset entry set in applyEffect.
        if (this.disabledMove != null) {
            this.disabledMove.setDisabled(false, pw);
        }
    }
}
