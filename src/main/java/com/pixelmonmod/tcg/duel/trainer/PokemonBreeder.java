package com.pixelmonmod.tcg.duel.trainer;

import com.pixelmonmod.tcg.api.accessors.Cards;
import com.pixelmonmod.tcg.api.card.ImmutableCard;
import com.pixelmonmod.tcg.duel.state.BoardTarget;
import com.pixelmonmod.tcg.duel.state.CommonCardState;
import com.pixelmonmod.tcg.duel.state.GameServerState;
import com.pixelmonmod.tcg.duel.state.PlayerServerState;
import com.pixelmonmod.tcg.duel.state.PokemonCardState;

import java.util.List;

/**
 * Put a Stage 2 Pokémon card of your hand onto the matching basic Pokémon, skipping Stage 1 (not in
 * the first turns, nor onto a Pokémon played this turn).
 */
public class PokemonBreeder extends BaseTrainerEffect {
    @Override
    public boolean play(GameServerState game, PlayerServerState player, CommonCardState card, List<BoardTarget> targets) {
        BoardTarget target = target(targets, 0);
        PokemonCardState basic = target == null || target.isOpponent() ? null : pokemon(game, player, target);
        // Refused on turns 1 and 2, on a Pokémon played this turn, on opponent targets, and on
        // anything that is not an unevolved basic.
        if (basic == null || !basic.getData().isBasicPokemon() || basic.isEvolved() || game.getTurn() <= 2 || basic.getPlayedTurn() >= game.getTurn()) {
            return false;
        }
        // Only stage 2 cards whose line passes through this basic are offered; none refuses the
        // card.
        List<CommonCardState> stageTwos = filter(player.getHand(), c -> this.isStageTwoOf(c.getData(), basic.getData()));
        if (stageTwos.isEmpty()) {
            return false;
        }
        game.requestCards(player, "tcg.trainer.pokemonbreeder", stageTwos, 1, 1, chosen -> {
            player.getHand().removeAll(chosen);
            // The evolved state records the current turn and takes the basic's place on the board.
            player.replace(basic, basic.evolveInto(chosen.get(0).getData(), game.getTurn()));
        });
        return true;
    }

    /**
     * Whether some loaded card evolves from the basic into the Pokémon the stage 2 card evolves
     * from.
     */
    private boolean isStageTwoOf(ImmutableCard stageTwo, ImmutableCard basic) {
        // Basic and non-Pokémon cards are never stage 2, so the scan is skipped for them.
        if (!stageTwo.isPokemon() || stageTwo.isBasicPokemon()) {
            return false;
        }
        // Every loaded card is scanned for a stage 1 linking the two by Pokémon ID; any match is
        // enough.
        for (ImmutableCard stageOne : Cards.getAll()) {
            if (stageOne.isPokemon() && stageOne.getPokemonID() == stageTwo.getPreviousPokemonID() && stageOne.getPreviousPokemonID() == basic.getPokemonID()) {
                return true;
            }
        }
        return false;
    }
}
