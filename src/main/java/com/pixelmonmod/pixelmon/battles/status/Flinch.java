/*
 * Flinch is added only after a chance roll, and only to a target other than the user that has not
 * moved yet and is not Dynamaxed. The added copy stops the holder's next attempt to move. Either
 * way it lasts at most one turn, because the end-of-turn hook removes it.
 */
package com.pixelmonmod.pixelmon.battles.status;

import com.pixelmonmod.pixelmon.api.pokemon.ability.abilities.Steadfast;
import com.pixelmonmod.pixelmon.api.pokemon.stats.BattleStatsType;
import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.battles.controller.ai.MoveChoice;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

import java.util.List;

/** The target, if it has not moved yet this turn, cannot move this turn. Dynamaxed Pokémon cannot flinch. */
public class Flinch extends StatusBase {

    public Flinch() {
        super(StatusType.Flinch);
    }

    @Override
    public void applyEffect(PixelmonWrapper user, PixelmonWrapper target) {
        if (target != user && !target.hasMoved() && !target.isDynamax() && this.checkChance(user.bc)) {
            target.addStatus(new Flinch(), user);
        }
    }

    @Override
    public boolean canAttackThisTurn(PixelmonWrapper user, Attack attack) {
        // Removed before returning false so the flinch blocks only this one attempt.
        user.removeStatus(this, false);
        user.bc.sendToAll("pixelmon.status.flinched", user.getNickname());
        // Steadfast raises Speed by one stage each time the holder flinches.
        if (user.getBattleAbility() instanceof Steadfast) {
            user.getBattleStats().modifyStat(1, BattleStatsType.SPEED, user, false);
        }
        return false;
    }

    @Override
    public void applyRepeatedEffect(PixelmonWrapper pw) {
        pw.removeStatus(this, false);
    }

    @Override
    public void weightEffect(PixelmonWrapper pw, MoveChoice userChoice, List<MoveChoice> userChoices, List<MoveChoice> bestUserChoices, List<MoveChoice> opponentChoices, List<MoveChoice> bestOpponentChoices) {
        // AI weighting adds weight scaled by the effect's chance for each target the user is
        // expected to outspeed, since a flinch on a Pokémon that has already moved does nothing.
        for (PixelmonWrapper target : userChoice.targets) {
            if (pw.bc.getFirstMover(pw, target) == pw) {
                userChoice.raiseWeight(this.getWeightWithChance(50));
            }
        }
    }
}
