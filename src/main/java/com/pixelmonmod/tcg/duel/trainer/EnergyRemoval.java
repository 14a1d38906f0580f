/*
 * Takes the last energy card in the list of one of the opponent's Pokémon and puts it on the
 * opponent's discard pile.
 */
package com.pixelmonmod.tcg.duel.trainer;

import com.pixelmonmod.tcg.duel.state.BoardTarget;
import com.pixelmonmod.tcg.duel.state.CommonCardState;
import com.pixelmonmod.tcg.duel.state.GameServerState;
import com.pixelmonmod.tcg.duel.state.PlayerServerState;
import com.pixelmonmod.tcg.duel.state.PokemonCardState;

import java.util.List;

/**
 * Discard an energy card attached to one of your opponent's Pokémon.
 */
public class EnergyRemoval extends BaseTrainerEffect {
    @Override
    public boolean play(GameServerState game, PlayerServerState player, CommonCardState card, List<BoardTarget> targets) {
        BoardTarget target = target(targets, 0);
        // Only a target on the opponent's side is accepted; the helper then looks the Pokémon up
        // on that side.
        PokemonCardState pokemon = target == null || !target.isOpponent() ? null : pokemon(game, player, target);
        if (pokemon == null || pokemon.getEnergy().isEmpty()) {
            return false;
        }
        // The player does not choose which energy goes: with three energies attached, index 2 is
        // removed.
        game.getOpponent(player).getDiscard().add(pokemon.getEnergy().remove(pokemon.getEnergy().size() - 1));
        return true;
    }
}
