package com.pixelmonmod.pixelmon.api.pokemon.stats;

/**
 * A set of per-stat values indexed by BattleStatsType#getBattleStatIndex (HP to speed).
 */
public interface IStatStore {

    int getStat(BattleStatsType stat);

    void setStat(BattleStatsType stat, int value);

    /**
     * The shown implementations return a copy, so changing it does not change the store.
     */
    int[] getArray();
}
