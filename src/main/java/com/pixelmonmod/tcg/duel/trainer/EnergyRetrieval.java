/*
 * Makes the player discard one card of the hand, then return one or two basic energy cards of the
 * discard pile to the hand.
 */
package com.pixelmonmod.tcg.duel.trainer;

import com.pixelmonmod.tcg.duel.state.BoardTarget;
import com.pixelmonmod.tcg.duel.state.CommonCardState;
import com.pixelmonmod.tcg.duel.state.GameServerState;
import com.pixelmonmod.tcg.duel.state.PlayerServerState;

import java.util.List;

/**
 * Discard 1 other card of your hand to put up to 2 basic energy cards of your discard pile into your hand.
 */
public class EnergyRetrieval extends BaseTrainerEffect {
    @Override
    public boolean play(GameServerState game, PlayerServerState player, CommonCardState card, List<BoardTarget> targets) {
        // Refused when no other card is left to discard or when the discard pile holds no basic
        // energy.
        if (player.getHand().isEmpty() || filter(player.getDiscard(), c -> c.getData().isBasicEnergy()).isEmpty()) {
            return false;
        }
        game.requestCards(player, "tcg.trainer.discard", List.copyOf(player.getHand()), 1, 1, discarded -> {
            game.discardFromHand(player, discarded);
            // The discard pile is filtered again after the cost is paid, so a basic energy just
            // discarded can be taken straight back.
            game.requestCards(player, "tcg.trainer.energyretrieval", filter(player.getDiscard(), c -> c.getData().isBasicEnergy()), 1, 2, chosen -> {
                player.getDiscard().removeAll(chosen);
                player.getHand().addAll(chosen);
            });
        });
        return true;
    }
}
