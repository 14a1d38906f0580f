/*
 * Trainer effect that discards the acting player's entire hand and then draws seven cards; it
 * never refuses.
 */
package com.pixelmonmod.tcg.duel.trainer;

import com.pixelmonmod.tcg.duel.state.BoardTarget;
import com.pixelmonmod.tcg.duel.state.CommonCardState;
import com.pixelmonmod.tcg.duel.state.GameServerState;
import com.pixelmonmod.tcg.duel.state.PlayerServerState;

import java.util.List;

/**
 * Discard your hand, then draw 7 cards.
 */
public class ProfOak extends BaseTrainerEffect {
    @Override
    public boolean play(GameServerState game, PlayerServerState player, CommonCardState card, List<BoardTarget> targets) {
        // A copy of the hand is passed, so the list handed over is not the hand itself, which the
        // discard then changes.
        game.discardFromHand(player, List.copyOf(player.getHand()));
        game.draw(player, 7);
        return true;
    }
}
