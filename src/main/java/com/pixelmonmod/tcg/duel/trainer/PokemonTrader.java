/*
 * Has the player give one Pokémon card of the hand and, optionally, take one Pokémon card of the
 * deck. Neither pile changes until both choices are made, and the deck is shuffled at the end.
 */
package com.pixelmonmod.tcg.duel.trainer;

import com.pixelmonmod.pixelmon.api.util.helpers.RandomHelper;
import com.pixelmonmod.tcg.duel.state.BoardTarget;
import com.pixelmonmod.tcg.duel.state.CommonCardState;
import com.pixelmonmod.tcg.duel.state.GameServerState;
import com.pixelmonmod.tcg.duel.state.PlayerServerState;

import java.util.List;

/**
 * Trade a Pokémon card of your hand for a Pokémon card of your deck.
 */
public class PokemonTrader extends BaseTrainerEffect {
    @Override
    public boolean play(GameServerState game, PlayerServerState player, CommonCardState card, List<BoardTarget> targets) {
        List<CommonCardState> inHand = filter(player.getHand(), c -> c.getData().isPokemon());
        if (inHand.isEmpty()) {
            return false;
        }
        game.requestCards(player, "tcg.trainer.pokemontrader.give", inHand, 1, 1, given -> {
            // The deck is filtered before the given card joins it, so the card just given up is
            // never offered back. A minimum of zero allows taking nothing.
            game.requestCards(player, "tcg.trainer.pokemontrader.take", filter(player.getDeck(), c -> c.getData().isPokemon()), 0, 1, taken -> {
                player.getHand().removeAll(given);
                player.getDeck().addAll(given);
                player.getDeck().removeAll(taken);
                player.getHand().addAll(taken);
                player.shuffleDeck(RandomHelper.getRandom());
            });
        });
        return true;
    }
}
