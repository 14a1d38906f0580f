/*
 * Trainer effect that moves a basic Pokémon card from the player's discard pile onto their bench
 * with damage. The player picks one of the discarded basics, and the move happens in the callback
 * once they answer.
 */
package com.pixelmonmod.tcg.duel.trainer;

import com.pixelmonmod.tcg.duel.state.BoardTarget;
import com.pixelmonmod.tcg.duel.state.CommonCardState;
import com.pixelmonmod.tcg.duel.state.GameServerState;
import com.pixelmonmod.tcg.duel.state.PlayerServerState;
import com.pixelmonmod.tcg.duel.state.PokemonCardState;

import java.util.List;

/**
 * Put a basic Pokémon card of your discard pile onto your bench with damage of half its HP (rounded down to tens).
 */
public class Revive extends BaseTrainerEffect {
    @Override
    public boolean play(GameServerState game, PlayerServerState player, CommonCardState card, List<BoardTarget> targets) {
        List<CommonCardState> basics = filter(player.getDiscard(), c -> c.getData().isBasicPokemon());
        // The card is refused when no basic is in the discard pile or the bench already holds
        // BENCH_SIZE Pokémon.
        if (basics.isEmpty() || player.getBench().size() >= GameServerState.BENCH_SIZE) {
            return false;
        }
        game.requestCards(player, "tcg.trainer.revive", basics, 1, 1, chosen -> {
            // The bench is checked again in the callback because it may have filled between the
            // request and the answer; if it has, nothing moves.
            if (player.getBench().size() < GameServerState.BENCH_SIZE) {
                player.getDiscard().removeAll(chosen);
                PokemonCardState revived = new PokemonCardState(chosen.get(0).getData());
                // Half the HP rounded down to a multiple of ten: HP 70 gives 70 / 20 = 3, so 30
                // damage; HP 50 gives 2, so 20.
                revived.addDamage(revived.getHP() / 20 * 10);
                revived.setPlayedTurn(game.getTurn());
                player.getBench().add(revived);
            }
        });
        return true;
    }
}
