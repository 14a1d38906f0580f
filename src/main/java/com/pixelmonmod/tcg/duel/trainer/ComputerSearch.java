/*
 * Makes the player discard exactly two cards of the hand, then pick one card of the deck to take
 * into the hand, and shuffles the deck afterwards.
 */
package com.pixelmonmod.tcg.duel.trainer;

import com.pixelmonmod.pixelmon.api.util.helpers.RandomHelper;
import com.pixelmonmod.tcg.duel.state.BoardTarget;
import com.pixelmonmod.tcg.duel.state.CommonCardState;
import com.pixelmonmod.tcg.duel.state.GameServerState;
import com.pixelmonmod.tcg.duel.state.PlayerServerState;

import java.util.List;

/**
 * Discard 2 other cards of your hand to put any card of your deck into your hand.
 */
public class ComputerSearch extends BaseTrainerEffect {
    @Override
    public boolean play(GameServerState game, PlayerServerState player, CommonCardState card, List<BoardTarget> targets) {
        // The card is already out of the hand, so two other cards must remain; an empty deck
        // leaves nothing to search.
        if (player.getHand().size() < 2 || player.getDeck().isEmpty()) {
            return false;
        }
        game.requestCards(player, "tcg.trainer.discard", List.copyOf(player.getHand()), 2, 2, discarded -> {
            game.discardFromHand(player, discarded);
            // Offered only after the discard is done, as a fixed copy of the deck, because the
            // callback then changes the deck the copy came from.
            game.requestCards(player, "tcg.trainer.search", List.copyOf(player.getDeck()), 1, 1, chosen -> {
                player.getDeck().removeAll(chosen);
                player.getHand().addAll(chosen);
                player.shuffleDeck(RandomHelper.getRandom());
            });
        });
        return true;
    }
}
