/*
 * Attaches the card to the player's active Pokémon, so its damage grows by 10 before weakness and
 * resistance until the card is discarded at the end of the owner's turn.
 */
package com.pixelmonmod.tcg.duel.trainer;

import com.pixelmonmod.tcg.duel.state.BoardTarget;
import com.pixelmonmod.tcg.duel.state.CommonCardState;
import com.pixelmonmod.tcg.duel.state.GameServerState;
import com.pixelmonmod.tcg.duel.state.PlayerServerState;

import java.util.List;

/**
 * Attached to your active Pokémon: its attacks do 10 more damage this turn.
 */
public class PlusPower extends BaseTrainerEffect {
    @Override
    public boolean play(GameServerState game, PlayerServerState player, CommonCardState card, List<BoardTarget> targets) {
        if (player.getActive() == null) {
            return false;
        }
        player.getActive().attach(card, game.getTurn());
        return true;
    }

    @Override
    public boolean staysInPlay() {
        return true;
    }

    @Override
    public int modifyDamageDealt(int damage) {
        return damage + 10;
    }

    @Override
    public boolean discardAtEndOfTurn(boolean ownersTurn, int attachedTurn, int turn) {
        // The attached turn is ignored, and any end of the owner's turn discards the card, so a
        // 30-damage attack becomes 40 only on this turn.
        return ownersTurn;
    }
}
