/*
 * Accumulates copied stat-stage changes per stat. Each stat appears once in types, and its running
 * total is kept at the same index of counts.
 */
package com.pixelmonmod.pixelmon.battles.status;

import com.pixelmonmod.pixelmon.api.pokemon.stats.BattleStatsType;

import java.util.ArrayList;

/** Tracks the stat boosts a Pokemon has copied. */
public class CopiedBoosts extends StatusBase
{
    public ArrayList<BattleStatsType> types = new ArrayList();
    public int[] counts = new int[8];

    public CopiedBoosts() { super(StatusType.StoredBoosts); }

    public CopiedBoosts(StatusType type) { super(type); }

    public void addBoost(int amount, BattleStatsType type) {
        // A zero change is dropped before the lookup, so it never adds a new stat to types.
        if(amount == 0) return;
        int i = this.types.indexOf(type);
        if(i == -1) {
            this.types.add(type);
            this.counts[this.types.size() - 1] = amount;
        } else this.counts[i] += amount;
    }
}
