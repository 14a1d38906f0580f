/*
 * Has the player pick exactly two cards of the hand to shuffle into the deck, then draws one card.
 */
package com.pixelmonmod.tcg.duel.trainer;

import com.pixelmonmod.pixelmon.api.util.helpers.RandomHelper;
import com.pixelmonmod.tcg.duel.state.BoardTarget;
import com.pixelmonmod.tcg.duel.state.CommonCardState;
import com.pixelmonmod.tcg.duel.state.GameServerState;
import com.pixelmonmod.tcg.duel.state.PlayerServerState;

import java.util.List;

/**
 * Shuffle 2 other cards of your hand into your deck, then draw a card.
 */
public class Maintenance extends BaseTrainerEffect {
    @Override
    public boolean play(GameServerState game, PlayerServerState player, CommonCardState card, List<BoardTarget> targets) {
        // The card itself is already out of the hand, so two others are needed.
        if (player.getHand().size() < 2) {
            return false;
        }
        game.requestCards(player, "tcg.trainer.maintenance", List.copyOf(player.getHand()), 2, 2, chosen -> {
            player.getHand().removeAll(chosen);
            player.getDeck().addAll(chosen);
            // Shuffling before the draw means the drawn card comes from the mixed deck and may be
            // one of the two just returned.
            player.shuffleDeck(RandomHelper.getRandom());
            game.draw(player, 1);
        });
        return true;
    }
}
