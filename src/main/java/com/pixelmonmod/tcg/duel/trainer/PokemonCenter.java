package com.pixelmonmod.tcg.duel.trainer;

import com.pixelmonmod.tcg.duel.state.BoardTarget;
import com.pixelmonmod.tcg.duel.state.CommonCardState;
import com.pixelmonmod.tcg.duel.state.GameServerState;
import com.pixelmonmod.tcg.duel.state.PlayerServerState;
import com.pixelmonmod.tcg.duel.state.PokemonCardState;

import java.util.List;

/**
 * Remove all damage from all your Pokémon; discard all energy cards attached to the ones that had damage.
 */
public class PokemonCenter extends BaseTrainerEffect {
    @Override
    public boolean play(GameServerState game, PlayerServerState player, CommonCardState card, List<BoardTarget> targets) {
        for (PokemonCardState pokemon : player.getInPlay()) {
            // Only damaged Pokémon lose their energy; undamaged ones keep theirs.
            if (pokemon.getDamage() > 0) {
                // heal is given exactly the damage taken so far.
                pokemon.heal(pokemon.getDamage());
                player.getDiscard().addAll(pokemon.getEnergy());
                pokemon.getEnergy().clear();
            }
        }
        // Always succeeds, even when no Pokémon was damaged.
        return true;
    }
}
