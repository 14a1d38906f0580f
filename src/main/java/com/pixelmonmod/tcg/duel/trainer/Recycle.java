/*
 * Trainer effect that flips a coin and, on heads, asks the player to pick one card of their
 * discard pile, which then moves onto their deck.
 */
package com.pixelmonmod.tcg.duel.trainer;

import com.pixelmonmod.tcg.duel.state.BoardTarget;
import com.pixelmonmod.tcg.duel.state.CommonCardState;
import com.pixelmonmod.tcg.duel.state.GameServerState;
import com.pixelmonmod.tcg.duel.state.PlayerServerState;

import java.util.List;

/**
 * Flip a coin; on heads put a card of your discard pile on top of your deck.
 */
public class Recycle extends BaseTrainerEffect {
    @Override
    public boolean play(GameServerState game, PlayerServerState player, CommonCardState card, List<BoardTarget> targets) {
        // With an empty discard pile the card is refused before any coin is flipped.
        if (player.getDiscard().isEmpty()) {
            return false;
        }
        // Tails still counts as a successful play: the card is used up even though nothing moves.
        if (game.flipCoin(player)) {
            // The pick is asked for with a minimum and a maximum of one, and the move happens
            // later in the callback once the player answers.
            game.requestCards(player, "tcg.trainer.recycle", List.copyOf(player.getDiscard()), 1, 1, chosen -> {
                player.getDiscard().removeAll(chosen);
                // Index 0 is the end of the deck list that this effect treats as the top.
                player.getDeck().addAll(0, chosen);
            });
        }
        return true;
    }
}
