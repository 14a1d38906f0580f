/*
 * Volatile status that disables non-Z status moves for its holder. isMoveDisabled decides which
 * moves are barred, stopsSelfAttack applies that check and announces it when the holder tries to
 * move, and applyRepeatedEffect counts the duration down. weightEffect makes the AI favour Taunt
 * when an opponent's best choices include a status move.
 */
package com.pixelmonmod.pixelmon.battles.status;

import com.pixelmonmod.pixelmon.api.battles.AttackCategory;
import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.battles.controller.ai.MoveChoice;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

import java.util.List;

/** The holder cannot use status moves for 3 turns (4 if it had already moved this turn). */
public class Taunt extends StatusBase {

    public int effectTurns;

    public Taunt() {
        this(3);
    }

    public Taunt(int effectTurns) {
        super(StatusType.Taunt);
        this.effectTurns = effectTurns;
    }

    @Override
    public void applyEffect(PixelmonWrapper user, PixelmonWrapper target) {
        // The length is fixed here: 4 if the target has already moved this turn, else 3. An
        // existing Taunt or a refused addStatus fails the move.
        if (target.hasStatus(StatusType.Taunt) || !target.addStatus(new Taunt(target.hasMoved() ? 4 : 3), user)) {
            user.bc.sendToAll("pixelmon.effect.effectfailed");
            user.setAttackFailed();
            return;
        }
        user.bc.sendToAll("pixelmon.effect.taunted", target.getNickname());
    }

    @Override
    public boolean isMoveDisabled(PixelmonWrapper pokemon, Attack attack) {
        // Z-powered status moves are exempt, and the pokemon argument is not used.
        return attack.getAttackCategory() == AttackCategory.STATUS && !attack.isZ;
    }

    @Override
    public boolean stopsSelfAttack(PixelmonWrapper user, Attack attack) {
        if (this.isMoveDisabled(user, attack)) {
            // Returning true cancels the move after the message names it.
            user.bc.sendToAll("pixelmon.status.taunt", user.getNickname(), attack.getMove().getTranslatedName());
            return true;
        }
        return false;
    }

    @Override
    public void applyRepeatedEffect(PixelmonWrapper pw) {
        // The decrement comes before the test, so with 3 turns the third call removes it.
        if (--this.effectTurns <= 0) {
            pw.removeStatus(this, false);
            pw.bc.sendToAll("pixelmon.status.tauntend", pw.getNickname());
        }
    }

    @Override
    public void weightEffect(PixelmonWrapper pw, MoveChoice userChoice, List<MoveChoice> userChoices, List<MoveChoice> bestUserChoices, List<MoveChoice> opponentChoices, List<MoveChoice> bestOpponentChoices) {
        // The weight rises by 25 only once, however many of the opponent's best choices are status
        // moves.
        for (MoveChoice choice : bestOpponentChoices) {
            if (choice.isStatusMove()) {
                userChoice.raiseWeight(25);
                return;
            }
        }
    }
}
