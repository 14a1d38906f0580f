package com.pixelmonmod.pixelmon.api.config;

/**
 * What a battle ended without a proper conclusion counts as.
 */
public enum ForceBattleEndResult {
    WINNER,
    DRAW,
    ABNORMAL
}
