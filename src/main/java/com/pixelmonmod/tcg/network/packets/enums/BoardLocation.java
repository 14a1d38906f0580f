package com.pixelmonmod.tcg.network.packets.enums;

/**
 * Where a card lies on a duel board. The sub-index picks the card within the place: the bench
 * slot, the position in the hand, and so on.
 */
public enum BoardLocation {
    ACTIVE,
    BENCH,
    HAND,
    DECK,
    DISCARD,
    PRIZES
}
