/*
 * Lets the player pick a basic Pokémon card from the opponent's discard pile and puts it onto the
 * opponent's bench as a new Pokémon.
 */
package com.pixelmonmod.tcg.duel.trainer;

import com.pixelmonmod.tcg.duel.state.BoardTarget;
import com.pixelmonmod.tcg.duel.state.CommonCardState;
import com.pixelmonmod.tcg.duel.state.GameServerState;
import com.pixelmonmod.tcg.duel.state.PlayerServerState;
import com.pixelmonmod.tcg.duel.state.PokemonCardState;

import java.util.List;

/**
 * Put a basic Pokémon card of your opponent's discard pile onto their bench.
 */
public class PokeFlute extends BaseTrainerEffect {
    @Override
    public boolean play(GameServerState game, PlayerServerState player, CommonCardState card, List<BoardTarget> targets) {
        PlayerServerState opponent = game.getOpponent(player);
        List<CommonCardState> basics = filter(opponent.getDiscard(), c -> c.getData().isBasicPokemon());
        // Refused when there is no basic Pokémon to pick or when the opponent's bench is already
        // full.
        if (basics.isEmpty() || opponent.getBench().size() >= GameServerState.BENCH_SIZE) {
            return false;
        }
        game.requestCards(player, "tcg.trainer.pokeflute", basics, 1, 1, chosen -> {
            // Checked again once the choice arrives; if the bench is full by then, nothing moves
            // and the card stays in the discard pile.
            if (opponent.getBench().size() < GameServerState.BENCH_SIZE) {
                opponent.getDiscard().removeAll(chosen);
                PokemonCardState pokemon = new PokemonCardState(chosen.get(0).getData());
                // Marked as played this turn, like any newly benched Pokémon.
                pokemon.setPlayedTurn(game.getTurn());
                opponent.getBench().add(pokemon);
            }
        });
        return true;
    }
}
