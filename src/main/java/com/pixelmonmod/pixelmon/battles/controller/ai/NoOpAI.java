package com.pixelmonmod.pixelmon.battles.controller.ai;

import com.pixelmonmod.pixelmon.battles.controller.participants.BattleParticipant;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

import javax.annotation.Nullable;

/**
 * An AI that chooses nothing: the participant's moves are set by other code (tests).
 */
public class NoOpAI extends BattleAIBase {

    public NoOpAI(BattleParticipant participant) {
        super(participant);
    }

    @Override
    @Nullable
    public MoveChoice getNextMove(PixelmonWrapper pw) {
        // On null, selectAction asks this AI again, gets null again, and leaves pw's move
        // unchanged.
        return null;
    }
}
