package com.pixelmonmod.pixelmon.api.battles;

/**
 * The outcome of a battle for one participant.
 */
public enum BattleResults {
    /**
     * FLEE is an outcome of its own, apart from DEFEAT.
     */
    VICTORY,
    DEFEAT,
    DRAW,
    FLEE
}
