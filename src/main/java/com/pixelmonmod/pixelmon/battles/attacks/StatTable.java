/*
 * Holds stage changes by stat in an EnumMap that never stores a zero. set removes a stat when
 * given 0, get reports 0 for any absent stat, and isEmpty therefore means "no change". add goes
 * through set, so a sum that reaches zero also removes the entry. getValues hands out the live
 * map, so writes to it bypass the zero rule.
 */
package com.pixelmonmod.pixelmon.battles.attacks;

import com.pixelmonmod.pixelmon.api.pokemon.stats.BattleStatsType;

import java.util.EnumMap;
import java.util.Map;

/**
 * Stage changes by stat (e.g. the boosts of a self-boosting move). JSON: {"ATTACK": 1, "SPEED": 1}.
 */
public class StatTable {
    private final Map<BattleStatsType, Integer> values = new EnumMap<>(BattleStatsType.class);

    public StatTable() {
    }

    public int get(BattleStatsType stat) {
        return this.values.getOrDefault(stat, 0);
    }

    public StatTable set(BattleStatsType stat, int value) {
        // For example, add(ATTACK, -1) after set(ATTACK, 1) computes 0 and removes ATTACK instead
        // of storing 0.
        if (value == 0) {
            this.values.remove(stat);
        } else {
            this.values.put(stat, value);
        }
        return this;
    }

    public StatTable add(BattleStatsType stat, int value) {
        return this.set(stat, this.get(stat) + value);
    }

    public Map<BattleStatsType, Integer> getValues() {
        return this.values;
    }

    /** The changes as {amounts, stats} in the same order. */
    public net.minecraft.util.Tuple<int[], BattleStatsType[]> getStatChanges() {
        // Both arrays are sized from the map and filled in one pass, so index i pairs an amount
        // with its stat. EnumMap iterates in the enum's declaration order.
        int[] amounts = new int[this.values.size()];
        BattleStatsType[] stats = new BattleStatsType[this.values.size()];
        int i = 0;
        for (Map.Entry<BattleStatsType, Integer> entry : this.values.entrySet()) {
            stats[i] = entry.getKey();
            amounts[i] = entry.getValue();
            i++;
        }
        return new net.minecraft.util.Tuple<>(amounts, stats);
    }

    public boolean isEmpty() {
        return this.values.isEmpty();
    }
}
