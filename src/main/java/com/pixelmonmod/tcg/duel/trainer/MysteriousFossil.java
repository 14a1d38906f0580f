/*
 * Turns the played card into a 10 HP Pokémon on the player's bench and refuses a full bench. It
 * reports that it stays in play, so the card is not discarded.
 */
package com.pixelmonmod.tcg.duel.trainer;

import com.pixelmonmod.tcg.duel.state.BoardTarget;
import com.pixelmonmod.tcg.duel.state.CommonCardState;
import com.pixelmonmod.tcg.duel.state.GameServerState;
import com.pixelmonmod.tcg.duel.state.PlayerServerState;
import com.pixelmonmod.tcg.duel.state.PokemonCardState;

import java.util.List;

/**
 * Played as a basic Pokémon with 10 HP onto your bench.
 */
public class MysteriousFossil extends BaseTrainerEffect {
    public static final int HP = 10;

    @Override
    public boolean play(GameServerState game, PlayerServerState player, CommonCardState card, List<BoardTarget> targets) {
        if (player.getBench().size() >= GameServerState.BENCH_SIZE) {
            return false;
        }
        PokemonCardState pokemon = new PokemonCardState(card.getData(), HP);
        // Stamping the current turn marks it as played this turn, which Pokémon Breeder checks
        // before evolving a Pokémon.
        pokemon.setPlayedTurn(game.getTurn());
        player.getBench().add(pokemon);
        return true;
    }

    @Override
    public boolean staysInPlay() {
        return true;
    }
}
