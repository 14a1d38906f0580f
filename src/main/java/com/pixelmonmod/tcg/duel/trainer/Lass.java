/*
 * Moves the trainer cards of each player's hand into that player's deck, the playing player first,
 * and shuffles both decks even when a hand holds no trainer card.
 */
package com.pixelmonmod.tcg.duel.trainer;

import com.pixelmonmod.pixelmon.api.util.helpers.RandomHelper;
import com.pixelmonmod.tcg.api.card.CardType;
import com.pixelmonmod.tcg.duel.state.BoardTarget;
import com.pixelmonmod.tcg.duel.state.CommonCardState;
import com.pixelmonmod.tcg.duel.state.GameServerState;
import com.pixelmonmod.tcg.duel.state.PlayerServerState;

import java.util.List;

/**
 * Both players shuffle the trainer cards of their hands into their decks.
 */
public class Lass extends BaseTrainerEffect {
    @Override
    public boolean play(GameServerState game, PlayerServerState player, CommonCardState card, List<BoardTarget> targets) {
        for (PlayerServerState state : new PlayerServerState[]{player, game.getOpponent(player)}) {
            // Collected into a separate list, so removing these cards from the hand does not
            // disturb the list being read.
            List<CommonCardState> trainers = filter(state.getHand(), c -> c.getData().getCardType() == CardType.TRAINER);
            state.getHand().removeAll(trainers);
            state.getDeck().addAll(trainers);
            state.shuffleDeck(RandomHelper.getRandom());
        }
        return true;
    }
}
