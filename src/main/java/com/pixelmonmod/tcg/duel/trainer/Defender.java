/*
 * Attaches the card to one of the player's own Pokémon, where it cuts the damage taken by 20 until
 * the opponent's following turn ends.
 */
package com.pixelmonmod.tcg.duel.trainer;

import com.pixelmonmod.tcg.duel.state.BoardTarget;
import com.pixelmonmod.tcg.duel.state.CommonCardState;
import com.pixelmonmod.tcg.duel.state.GameServerState;
import com.pixelmonmod.tcg.duel.state.PlayerServerState;
import com.pixelmonmod.tcg.duel.state.PokemonCardState;

import java.util.List;

/**
 * Attached to one of your Pokémon: it takes 20 less damage from attacks until the end of your
 * opponent's next turn.
 */
public class Defender extends BaseTrainerEffect {
    @Override
    public boolean play(GameServerState game, PlayerServerState player, CommonCardState card, List<BoardTarget> targets) {
        BoardTarget target = target(targets, 0);
        PokemonCardState pokemon = target == null || target.isOpponent() ? null : pokemon(game, player, target);
        if (pokemon == null) {
            return false;
        }
        pokemon.attach(card, game.getTurn());
        return true;
    }

    @Override
    public boolean staysInPlay() {
        return true;
    }

    @Override
    public int modifyDamageTaken(int damage) {
        // Floored at zero: 30 damage becomes 10, and 10 becomes 0 rather than turning into
        // healing.
        return Math.max(0, damage - 20);
    }

    @Override
    public boolean discardAtEndOfTurn(boolean ownersTurn, int attachedTurn, int turn) {
        // Attached on turn 5, it survives the end of turn 5, the owner's, and is discarded at the
        // end of the opponent's turn 6, because 5 is below 6.
        return !ownersTurn && attachedTurn < turn;
    }
}
