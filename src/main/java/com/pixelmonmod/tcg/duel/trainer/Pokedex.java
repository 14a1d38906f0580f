package com.pixelmonmod.tcg.duel.trainer;

import com.pixelmonmod.tcg.duel.state.BoardTarget;
import com.pixelmonmod.tcg.duel.state.CommonCardState;
import com.pixelmonmod.tcg.duel.state.GameServerState;
import com.pixelmonmod.tcg.duel.state.PlayerServerState;

import java.util.List;

/**
 * Look at the top 5 cards of your deck and put them back in the order you pick them (the first on top).
 */
public class Pokedex extends BaseTrainerEffect {
    @Override
    public boolean play(GameServerState game, PlayerServerState player, CommonCardState card, List<BoardTarget> targets) {
        if (player.getDeck().isEmpty()) {
            return false;
        }
        // Copied so the removal below works on a fixed list; a short deck shows fewer cards, such
        // as 3 of 3.
        List<CommonCardState> top = List.copyOf(player.getDeck().subList(0, Math.min(5, player.getDeck().size())));
        game.requestCards(player, "tcg.trainer.pokedex", top, top.size(), top.size(), ordered -> {
            player.getDeck().removeAll(top);
            // Index 0 is the top of the deck, so the first card picked is the next one drawn.
            player.getDeck().addAll(0, ordered);
        });
        return true;
    }
}
