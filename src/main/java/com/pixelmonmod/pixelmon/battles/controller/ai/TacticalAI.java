/*
 * Scores each move choice of pw and returns a random one among the top-ranked. It gathers pw's
 * choices and best choices, plus every living opponent's choices from that opponent's own AI. In
 * simulate mode it then applies weightOffensive and each effect's weightEffect to every choice,
 * and finally ranks the choices by tier, then weight, through compareTo.
 */
package com.pixelmonmod.pixelmon.battles.controller.ai;

import com.pixelmonmod.pixelmon.battles.attacks.EffectBase;
import com.pixelmonmod.pixelmon.battles.controller.participants.BattleParticipant;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nullable;

/**
 * Weighs every choice by its damage and by what its effects would change (each effect's
 * weightEffect), then uses one of the best.
 */
public class TacticalAI extends RandomAI {

    public TacticalAI(BattleParticipant participant) {
        super(participant);
    }

    @Override
    @Nullable
    public MoveChoice getNextMove(PixelmonWrapper pw) {
        List<MoveChoice> choices = this.getAttackChoices(pw);
        if (choices.isEmpty()) {
            return this.struggle(pw);
        }
        // getBestAttackChoices builds new MoveChoice objects of its own, so weighing them there
        // does not add to the weights of the entries in choices.
        List<MoveChoice> bestUserChoices = this.getBestAttackChoices(pw);
        List<MoveChoice> opponentChoices = new ArrayList<>();
        List<MoveChoice> bestOpponentChoices = new ArrayList<>();
        for (PixelmonWrapper opponent : pw.bc.getOpponentPokemon(pw)) {
            if (opponent.isAlive()) {
                // Opponent choices come from each opponent's own AI, so their targets follow that
                // AI's getAttackChoices.
                opponentChoices.addAll(opponent.getParticipant().getBattleAI().getAttackChoices(opponent));
                bestOpponentChoices.addAll(opponent.getParticipant().getBattleAI().getBestAttackChoices(opponent));
            }
        }
        boolean simulate = pw.bc.simulateMode;
        // The earlier simulateMode value is saved and restored in finally, even if an exception
        // escapes the loop.
        pw.bc.simulateMode = true;
        try {
            for (MoveChoice choice : choices) {
                this.weightOffensive(pw, choice);
                for (EffectBase effect : choice.attack.getEffects()) {
                    // A RuntimeException skips only that effect; weight already added by earlier
                    // effects stays on the choice.
                    try {
                        effect.weightEffect(pw, choice, choices, bestUserChoices, opponentChoices, bestOpponentChoices);
                    } catch (RuntimeException ignored) {
                        // an effect that cannot be weighed adds nothing
                    }
                }
            }
        } finally {
            pw.bc.simulateMode = simulate;
        }
        MoveChoice best = null;
        List<MoveChoice> ties = new ArrayList<>();
        for (MoveChoice choice : choices) {
            // Tier decides before weight, so a tier 2 choice of weight 10 beats a tier 1 choice of
            // weight 90; a strictly better choice resets the tie list.
            if (best == null || choice.compareTo(best) > 0) {
                best = choice;
                ties.clear();
                ties.add(choice);
            } else if (choice.compareTo(best) == 0) {
                ties.add(choice);
            }
        }
        return pw.bc.random().getRandomElementFromList(ties);
    }
}
