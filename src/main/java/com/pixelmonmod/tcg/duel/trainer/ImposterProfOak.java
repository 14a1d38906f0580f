/*
 * Makes the opponent shuffle their whole hand into their deck and then draw seven cards; it needs
 * no target and always returns true.
 */
package com.pixelmonmod.tcg.duel.trainer;

import com.pixelmonmod.pixelmon.api.util.helpers.RandomHelper;
import com.pixelmonmod.tcg.duel.state.BoardTarget;
import com.pixelmonmod.tcg.duel.state.CommonCardState;
import com.pixelmonmod.tcg.duel.state.GameServerState;
import com.pixelmonmod.tcg.duel.state.PlayerServerState;

import java.util.List;

/**
 * Your opponent shuffles their hand into their deck, then draws 7 cards.
 */
public class ImposterProfOak extends BaseTrainerEffect {
    @Override
    public boolean play(GameServerState game, PlayerServerState player, CommonCardState card, List<BoardTarget> targets) {
        PlayerServerState opponent = game.getOpponent(player);
        // The shuffle comes first, so the seven cards drawn can include those just returned from
        // the hand.
        opponent.shuffleHandIntoDeck(RandomHelper.getRandom());
        game.draw(opponent, 7);
        return true;
    }
}
