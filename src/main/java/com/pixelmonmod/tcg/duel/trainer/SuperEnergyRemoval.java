/*
 * Trainer effect taking two targets: the first must be one of the player's own Pokémon and the
 * second one of the opponent's. One energy card is discarded from the player's Pokémon, then up to
 * two from the opponent's, each going to its owner's discard pile.
 */
package com.pixelmonmod.tcg.duel.trainer;

import com.pixelmonmod.tcg.duel.state.BoardTarget;
import com.pixelmonmod.tcg.duel.state.CommonCardState;
import com.pixelmonmod.tcg.duel.state.GameServerState;
import com.pixelmonmod.tcg.duel.state.PlayerServerState;
import com.pixelmonmod.tcg.duel.state.PokemonCardState;

import java.util.List;

/**
 * Discard an energy card attached to one of your Pokémon to discard up to 2 energy cards attached
 * to one of your opponent's Pokémon.
 */
public class SuperEnergyRemoval extends BaseTrainerEffect {
    @Override
    public boolean play(GameServerState game, PlayerServerState player, CommonCardState card, List<BoardTarget> targets) {
        BoardTarget ownTarget = target(targets, 0);
        BoardTarget opponentTarget = target(targets, 1);
        // A wrong-side or missing target becomes null, and the check below then refuses the card.
        PokemonCardState own = ownTarget == null || ownTarget.isOpponent() ? null : pokemon(game, player, ownTarget);
        PokemonCardState other = opponentTarget == null || !opponentTarget.isOpponent() ? null : pokemon(game, player, opponentTarget);
        // Both Pokémon need at least one energy, so the cost can always be paid and at least one
        // opposing energy is removed.
        if (own == null || other == null || own.getEnergy().isEmpty() || other.getEnergy().isEmpty()) {
            return false;
        }
        // The energy discarded is the last one in the attached list.
        player.getDiscard().add(own.getEnergy().remove(own.getEnergy().size() - 1));
        // Stops early when the energy runs out: an opposing Pokémon with one energy loses one, and
        // one with three energy loses two.
        for (int i = 0; i < 2 && !other.getEnergy().isEmpty(); i++) {
            game.getOpponent(player).getDiscard().add(other.getEnergy().remove(other.getEnergy().size() - 1));
        }
        return true;
    }
}
