/*
 * Returns one of the player's benched Pokémon to the deck, together with every card it carries,
 * and then shuffles the deck.
 */
package com.pixelmonmod.tcg.duel.trainer;

import com.pixelmonmod.pixelmon.api.util.helpers.RandomHelper;
import com.pixelmonmod.tcg.duel.state.BoardTarget;
import com.pixelmonmod.tcg.duel.state.CommonCardState;
import com.pixelmonmod.tcg.duel.state.GameServerState;
import com.pixelmonmod.tcg.duel.state.PlayerServerState;
import com.pixelmonmod.tcg.duel.state.PokemonCardState;
import com.pixelmonmod.tcg.network.packets.enums.BoardLocation;

import java.util.List;

/**
 * Shuffle one of your benched Pokémon and all cards attached to it into your deck.
 */
public class MrFuji extends BaseTrainerEffect {
    @Override
    public boolean play(GameServerState game, PlayerServerState player, CommonCardState card, List<BoardTarget> targets) {
        BoardTarget target = target(targets, 0);
        // Only the player's own bench is accepted; the active Pokémon or an opponent's target
        // gives null, and the card goes back to the hand.
        PokemonCardState pokemon = target == null || target.isOpponent() || target.getLocation() != BoardLocation.BENCH ? null : pokemon(game, player, target);
        if (pokemon == null) {
            return false;
        }
        // The Pokémon leaves the bench before its cards join the deck, so its cards never sit in
        // play and in the deck at once.
        player.remove(pokemon);
        player.getDeck().addAll(pokemon.getAllCards());
        player.shuffleDeck(RandomHelper.getRandom());
        return true;
    }
}
