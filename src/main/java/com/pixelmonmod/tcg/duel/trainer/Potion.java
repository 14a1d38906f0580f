/*
 * Trainer effect that removes up to 20 damage from one of the acting player's own Pokémon. It
 * returns false, doing nothing, when the first target is missing, belongs to the opponent, or has
 * no damage to remove.
 */
package com.pixelmonmod.tcg.duel.trainer;

import com.pixelmonmod.tcg.duel.state.BoardTarget;
import com.pixelmonmod.tcg.duel.state.CommonCardState;
import com.pixelmonmod.tcg.duel.state.GameServerState;
import com.pixelmonmod.tcg.duel.state.PlayerServerState;
import com.pixelmonmod.tcg.duel.state.PokemonCardState;

import java.util.List;

/**
 * Remove up to 20 damage from one of your Pokémon.
 */
public class Potion extends BaseTrainerEffect {
    @Override
    public boolean play(GameServerState game, PlayerServerState player, CommonCardState card, List<BoardTarget> targets) {
        BoardTarget target = target(targets, 0);
        PokemonCardState pokemon = target == null || target.isOpponent() ? null : pokemon(game, player, target);
        // An undamaged target is refused, so playing onto a Pokémon with nothing to heal fails
        // instead of succeeding with no effect.
        if (pokemon == null || pokemon.getDamage() == 0) {
            return false;
        }
        pokemon.heal(20);
        return true;
    }
}
