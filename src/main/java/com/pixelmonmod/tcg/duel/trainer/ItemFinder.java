/*
 * Makes the player discard two other cards of the hand, then take one trainer card of the discard
 * pile back into the hand.
 */
package com.pixelmonmod.tcg.duel.trainer;

import com.pixelmonmod.tcg.api.card.CardType;
import com.pixelmonmod.tcg.duel.state.BoardTarget;
import com.pixelmonmod.tcg.duel.state.CommonCardState;
import com.pixelmonmod.tcg.duel.state.GameServerState;
import com.pixelmonmod.tcg.duel.state.PlayerServerState;

import java.util.List;

/**
 * Discard 2 other cards of your hand to put a trainer card of your discard pile into your hand.
 */
public class ItemFinder extends BaseTrainerEffect {
    @Override
    public boolean play(GameServerState game, PlayerServerState player, CommonCardState card, List<BoardTarget> targets) {
        // Refused with fewer than two other cards in the hand or with no trainer card in the
        // discard pile to take.
        if (player.getHand().size() < 2 || filter(player.getDiscard(), c -> c.getData().getCardType() == CardType.TRAINER).isEmpty()) {
            return false;
        }
        game.requestCards(player, "tcg.trainer.discard", List.copyOf(player.getHand()), 2, 2, discarded -> {
            game.discardFromHand(player, discarded);
            // Filtered again after the cost is paid, so a trainer card discarded to pay for it may
            // be the very one taken back.
            game.requestCards(player, "tcg.trainer.itemfinder", filter(player.getDiscard(), c -> c.getData().getCardType() == CardType.TRAINER), 1, 1, chosen -> {
                player.getDiscard().removeAll(chosen);
                player.getHand().addAll(chosen);
            });
        });
        return true;
    }
}
