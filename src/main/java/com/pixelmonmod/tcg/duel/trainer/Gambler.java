package com.pixelmonmod.tcg.duel.trainer;

import com.pixelmonmod.pixelmon.api.util.helpers.RandomHelper;
import com.pixelmonmod.tcg.duel.state.BoardTarget;
import com.pixelmonmod.tcg.duel.state.CommonCardState;
import com.pixelmonmod.tcg.duel.state.GameServerState;
import com.pixelmonmod.tcg.duel.state.PlayerServerState;

import java.util.List;

/**
 * Shuffle your hand into your deck and flip a coin: draw 8 cards on heads, 1 on tails.
 */
public class Gambler extends BaseTrainerEffect {
    @Override
    public boolean play(GameServerState game, PlayerServerState player, CommonCardState card, List<BoardTarget> targets) {
        // The hand goes into the deck before the flip, so heads draws 8 and tails 1 from the
        // reshuffled deck.
        player.shuffleHandIntoDeck(RandomHelper.getRandom());
        game.draw(player, game.flipCoin(player) ? 8 : 1);
        return true;
    }
}
