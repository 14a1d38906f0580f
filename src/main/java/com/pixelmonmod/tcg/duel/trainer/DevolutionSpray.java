/*
 * Removes the top stage of one of the player's own evolved Pokémon. The Pokémon of the stage below
 * takes its place, and a card of the removed stage goes on the discard pile.
 */
package com.pixelmonmod.tcg.duel.trainer;

import com.pixelmonmod.tcg.duel.state.BoardTarget;
import com.pixelmonmod.tcg.duel.state.CommonCardState;
import com.pixelmonmod.tcg.duel.state.GameServerState;
import com.pixelmonmod.tcg.duel.state.PlayerServerState;
import com.pixelmonmod.tcg.duel.state.PokemonCardState;

import java.util.List;

/**
 * Discard the top evolution card of one of your evolved Pokémon; it goes back to the stage below.
 */
public class DevolutionSpray extends BaseTrainerEffect {
    @Override
    public boolean play(GameServerState game, PlayerServerState player, CommonCardState card, List<BoardTarget> targets) {
        BoardTarget target = target(targets, 0);
        PokemonCardState pokemon = target == null || target.isOpponent() ? null : pokemon(game, player, target);
        // An unevolved Pokémon has no stage to drop, and an opponent's target is turned away, so
        // in both cases the card goes back to the hand.
        if (pokemon == null || !pokemon.isEvolved()) {
            return false;
        }
        player.replace(pokemon, pokemon.devolve());
        player.getDiscard().add(new CommonCardState(pokemon.getData()));
        return true;
    }
}
