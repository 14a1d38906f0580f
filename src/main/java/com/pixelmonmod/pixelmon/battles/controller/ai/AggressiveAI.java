/*
 * Picks among the choices tied for the highest weight from getBestAttackChoices (power times type
 * effectiveness, STAB and accuracy), choosing at random between ties, and uses Struggle when none
 * exist.
 */
package com.pixelmonmod.pixelmon.battles.controller.ai;

import com.pixelmonmod.pixelmon.battles.controller.participants.BattleParticipant;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

import java.util.List;

import javax.annotation.Nullable;

/**
 * Always uses the move expected to do the most damage.
 */
public class AggressiveAI extends RandomAI {

    public AggressiveAI(BattleParticipant participant) {
        super(participant);
    }

    @Override
    @Nullable
    public MoveChoice getNextMove(PixelmonWrapper pw) {
        List<MoveChoice> best = this.getBestAttackChoices(pw);
        // Empty only when pw has no move choices, since any finite weight beats the starting
        // negative infinity.
        if (best.isEmpty()) {
            return this.struggle(pw);
        }
        return pw.bc.random().getRandomElementFromList(best);
    }
}
