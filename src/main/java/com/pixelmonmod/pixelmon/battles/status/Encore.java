/*
 * Locks the holder into one move. applyEffect stores the moveset entry equal to the target's last
 * move, and isMoveDisabled marks every other move unusable. stopsSelfAttack swaps any other chosen
 * move for the stored one and never stops the attack. applyRepeatedEffect counts down and ends the
 * status early once the stored move is missing or out of PP.
 */
package com.pixelmonmod.pixelmon.battles.status;

import com.pixelmonmod.pixelmon.api.battles.attack.AttackRegistry;
import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

/** The holder must repeat the move it used last for 3 turns. */
public class Encore extends StatusBase {

    public int effectTurns;
    /**
     * transient, so the move is not serialized; later methods handle it being null.
     */
    public transient Attack encoredMove;

    public Encore() {
        this(null, 3);
    }

    public Encore(Attack encoredMove, int effectTurns) {
        super(StatusType.Encore);
        this.encoredMove = encoredMove;
        this.effectTurns = effectTurns;
    }

    @Override
    public void applyEffect(PixelmonWrapper user, PixelmonWrapper target) {
        Attack last = target.lastAttack;
        Attack known = null;
        // Uses the moveset's own entry so that PP checks read the holder's real count.
        if (last != null) {
            for (Attack attack : target.getMoveset()) {
                if (attack != null && attack.equals(last)) {
                    known = attack;
                }
            }
        }
        // known is set only when last is non-null, so last.isZ is read safely after the known
        // check. The move fails for zero PP, a Dynamax target, a Z or Max last move, an existing
        // Encore, any move in the listed set, or a refused add.
        if (known == null || known.getPP() <= 0 || target.isDynamax() || last.isZ || last.isMax || target.hasStatus(StatusType.Encore)
                || known.isAttack(AttackRegistry.ENCORE, AttackRegistry.TRANSFORM, AttackRegistry.MIMIC, AttackRegistry.SKETCH, AttackRegistry.MIRROR_MOVE, AttackRegistry.SLEEP_TALK, AttackRegistry.ASSIST, AttackRegistry.METRONOME, AttackRegistry.STRUGGLE)
                || !target.addStatus(new Encore(known, 3), user)) {
            user.bc.sendToAll("pixelmon.effect.effectfailed");
            user.setAttackFailed();
            return;
        }
        user.bc.sendToAll("pixelmon.effect.encore", target.getNickname());
    }

    @Override
    public boolean isMoveDisabled(PixelmonWrapper pokemon, Attack attack) {
        // With no stored move, nothing is blocked.
        return this.encoredMove != null && !attack.equals(this.encoredMove);
    }

    @Override
    public boolean stopsSelfAttack(PixelmonWrapper user, Attack attack) {
        // With no stored move or no PP left, the status removes itself silently and the chosen
        // move goes ahead.
        if (this.encoredMove == null || this.encoredMove.getPP() <= 0) {
            user.removeStatus(this, false);
            return false;
        }
        // Another move is replaced by assigning user.attack; Z and Max moves stay as chosen.
        if (!attack.equals(this.encoredMove) && !attack.isZ && !attack.isMax) {
            user.attack = this.encoredMove;
        }
        return false;
    }

    @Override
    public void applyRepeatedEffect(PixelmonWrapper pw) {
        // Pre-decrement from 3 ends it on the third call, or earlier once the move is gone or out
        // of PP.
        if (--this.effectTurns <= 0 || this.encoredMove == null || this.encoredMove.getPP() <= 0) {
            pw.removeStatus(this, false);
            pw.bc.sendToAll("pixelmon.status.encoreend", pw.getNickname());
        }
    }
}
