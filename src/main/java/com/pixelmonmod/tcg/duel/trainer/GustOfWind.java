/*
 * Forces the opponent to swap their active Pokémon for one of their benched Pokémon that the
 * player targets.
 */
package com.pixelmonmod.tcg.duel.trainer;

import com.pixelmonmod.tcg.duel.state.BoardTarget;
import com.pixelmonmod.tcg.duel.state.CommonCardState;
import com.pixelmonmod.tcg.duel.state.GameServerState;
import com.pixelmonmod.tcg.duel.state.PlayerServerState;
import com.pixelmonmod.tcg.network.packets.enums.BoardLocation;

import java.util.List;

/**
 * Switch your opponent's active Pokémon with one of their benched Pokémon.
 */
public class GustOfWind extends BaseTrainerEffect {
    @Override
    public boolean play(GameServerState game, PlayerServerState player, CommonCardState card, List<BoardTarget> targets) {
        BoardTarget target = target(targets, 0);
        PlayerServerState opponent = game.getOpponent(player);
        // The target must name the opponent's bench and a slot that exists there; with three
        // benched Pokémon, only indexes 0 to 2 pass.
        if (target == null || !target.isOpponent() || target.getLocation() != BoardLocation.BENCH || target.getIndex() < 0 || target.getIndex() >= opponent.getBench().size()) {
            return false;
        }
        // The index points into the opponent's bench, so the switch is made on the opponent's
        // state.
        game.switchActive(opponent, target.getIndex());
        return true;
    }
}
