/*
 * Draws one entry at random from getAttackChoices. A single-target move adds one entry per
 * possible target, so a move with more targets has more entries to be drawn. When no entry exists,
 * the AI falls back to struggle, which subclasses reuse.
 */
package com.pixelmonmod.pixelmon.battles.controller.ai;

import com.google.common.collect.Lists;
import com.pixelmonmod.pixelmon.api.battles.attack.AttackRegistry;
import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.battles.controller.participants.BattleParticipant;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

import java.util.List;

import javax.annotation.Nullable;

/**
 * Uses a random move of those it can use, on a random possible target (Struggle if none is left).
 */
public class RandomAI extends BattleAIBase {

    public RandomAI(BattleParticipant participant) {
        super(participant);
    }

    @Override
    @Nullable
    public MoveChoice getNextMove(PixelmonWrapper pw) {
        List<MoveChoice> choices = this.getAttackChoices(pw);
        if (choices.isEmpty()) {
            return this.struggle(pw);
        }
        return pw.bc.random().getRandomElementFromList(choices);
    }

    /**
     * Builds a fresh Struggle aimed at the opposite Pokémon, or at pw itself when there is no
     * opposite Pokémon.
     */
    protected MoveChoice struggle(PixelmonWrapper pw) {
        PixelmonWrapper target = pw.bc.getOppositePokemon(pw);
        return new MoveChoice(pw, new Attack(AttackRegistry.STRUGGLE), target == null ? Lists.newArrayList(pw) : Lists.newArrayList(target));
    }
}
