package com.pixelmonmod.tcg.duel.state;

/**
 * Sent by ordinal: keep this order on both sides.
 */
public enum GamePhase {
    /**
     * Waiting for the second player to sit down.
     */
    WAITING,
    /**
     * Both players choose their first active Pokémon and who goes first.
     */
    SETUP,
    PLAYING,
    /**
     * After endGame; further endGame calls do nothing.
     */
    ENDED
}
