/*
 * Flips a coin; on heads the player may take one Pokémon card from the deck into the hand, and the
 * deck is then shuffled.
 */
package com.pixelmonmod.tcg.duel.trainer;

import com.pixelmonmod.pixelmon.api.util.helpers.RandomHelper;
import com.pixelmonmod.tcg.duel.state.BoardTarget;
import com.pixelmonmod.tcg.duel.state.CommonCardState;
import com.pixelmonmod.tcg.duel.state.GameServerState;
import com.pixelmonmod.tcg.duel.state.PlayerServerState;

import java.util.List;

/**
 * Flip a coin; on heads put a Pokémon card of your deck into your hand.
 */
public class PokeBall extends BaseTrainerEffect {
    @Override
    public boolean play(GameServerState game, PlayerServerState player, CommonCardState card, List<BoardTarget> targets) {
        // Tails still returns true, so the card is used up with no effect.
        if (game.flipCoin(player)) {
            // A minimum of zero lets the player take nothing, for example when the deck holds no
            // Pokémon.
            game.requestCards(player, "tcg.trainer.pokeball", filter(player.getDeck(), c -> c.getData().isPokemon()), 0, 1, chosen -> {
                player.getDeck().removeAll(chosen);
                player.getHand().addAll(chosen);
                player.shuffleDeck(RandomHelper.getRandom());
            });
        }
        return true;
    }
}
