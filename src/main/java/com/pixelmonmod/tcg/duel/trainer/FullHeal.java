/*
 * Clears every special condition of the player's active Pokémon. It refuses when there is no
 * active Pokémon or the active one has no condition, so in those cases the card goes back to the
 * hand.
 */
package com.pixelmonmod.tcg.duel.trainer;

import com.pixelmonmod.tcg.duel.state.BoardTarget;
import com.pixelmonmod.tcg.duel.state.CommonCardState;
import com.pixelmonmod.tcg.duel.state.GameServerState;
import com.pixelmonmod.tcg.duel.state.PlayerServerState;

import java.util.List;

/**
 * Your active Pokémon is no longer asleep, confused, paralyzed or poisoned.
 */
public class FullHeal extends BaseTrainerEffect {
    @Override
    public boolean play(GameServerState game, PlayerServerState player, CommonCardState card, List<BoardTarget> targets) {
        if (player.getActive() == null || player.getActive().getConditions().isEmpty()) {
            return false;
        }
        player.getActive().clearConditions();
        return true;
    }
}
