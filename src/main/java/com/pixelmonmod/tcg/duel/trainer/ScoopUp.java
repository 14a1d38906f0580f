/*
 * Trainer effect that lifts one of the player's own Pokémon off the board. Its basic card goes
 * back to the hand and every other card in its stack goes to the discard pile. If it was the
 * active Pokémon and the bench is not empty, the player is asked for a new active Pokémon.
 */
package com.pixelmonmod.tcg.duel.trainer;

import com.pixelmonmod.tcg.duel.state.BoardTarget;
import com.pixelmonmod.tcg.duel.state.CommonCardState;
import com.pixelmonmod.tcg.duel.state.GameServerState;
import com.pixelmonmod.tcg.duel.state.PlayerServerState;
import com.pixelmonmod.tcg.duel.state.PokemonCardState;

import java.util.List;

/**
 * Put the basic Pokémon card of one of your Pokémon back into your hand and discard the cards attached to it.
 */
public class ScoopUp extends BaseTrainerEffect {
    @Override
    public boolean play(GameServerState game, PlayerServerState player, CommonCardState card, List<BoardTarget> targets) {
        BoardTarget target = target(targets, 0);
        PokemonCardState pokemon = target == null || target.isOpponent() ? null : pokemon(game, player, target);
        if (pokemon == null) {
            return false;
        }
        // Taken before player.remove, because afterwards the active slot no longer holds this
        // Pokémon.
        boolean wasActive = player.getActive() == pokemon;
        List<CommonCardState> cards = pokemon.getAllCards();
        // For an evolved Pokémon the basic is the first card it evolved from; otherwise it is the
        // first card of its stack.
        CommonCardState basic = pokemon.isEvolved() ? pokemon.getEvolvedFrom().get(0) : cards.get(0);
        // The basic is taken out of the list so that only the remaining cards are discarded below.
        cards.remove(basic);
        player.remove(pokemon);
        player.getHand().add(basic);
        player.getDiscard().addAll(cards);
        // With an empty bench there is no Pokémon to promote, so no new active is requested.
        if (wasActive && !player.getBench().isEmpty()) {
            game.requestNewActive(player);
        }
        return true;
    }
}
