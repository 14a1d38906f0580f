package com.pixelmonmod.tcg.duel.state;

/**
 * The opponent's side of the board as this client sees it: the hand only as a count.
 */
public class PlayerClientOpponentState extends PlayerCommonState {
}
