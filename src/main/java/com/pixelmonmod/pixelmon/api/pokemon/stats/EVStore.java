package com.pixelmonmod.pixelmon.api.pokemon.stats;

import com.pixelmonmod.pixelmon.api.pokemon.species.evs.EVYields;

import net.minecraft.nbt.CompoundTag;

/**
 * Effort values: at most 252 in one stat and 510 in total.
 */
public class EVStore implements IStatStore {

    public static final int MAX_EVS = 252;
    public static final int MAX_TOTAL_EVS = 510;

    private final int[] evs = new int[6];

    public EVStore() {
    }

    @Override
    public int getStat(BattleStatsType stat) {
        // Stats without a six-entry slot (accuracy, evasion, NONE) always read as 0.
        return stat.getBattleStatIndex() < 0 ? 0 : this.evs[stat.getBattleStatIndex()];
    }

    /**
     * Sets the value as given, clamped to 0 to 252; the total is not checked (see canSet).
     */
    @Override
    public void setStat(BattleStatsType stat, int value) {
        if (stat.getBattleStatIndex() < 0) {
            return;
        }
        this.evs[stat.getBattleStatIndex()] = Math.max(0, Math.min(MAX_EVS, value));
    }

    /**
     * @return whether the stat can be set to the value without breaking the per-stat or total cap
     */
    public boolean canSet(BattleStatsType stat, int value) {
        if (stat.getBattleStatIndex() < 0 || value < 0 || value > MAX_EVS) {
            return false;
        }
        // Counts the new value in place of the current one. For example, with a total of 500 and
        // attack at 100, attack can be set to 110 (500 - 100 + 110 = 510) but not to 111.
        return this.getTotal() - this.getStat(stat) + value <= MAX_TOTAL_EVS;
    }

    /**
     * Adds (or with a negative amount removes) EVs, capped so that neither limit is passed.
     */
    public void addStat(BattleStatsType stat, int amount) {
        if (stat.getBattleStatIndex() < 0) {
            return;
        }
        int current = this.getStat(stat);
        int target = Math.max(0, Math.min(MAX_EVS, current + amount));
        if (target > current) {
            // Only gains are limited by the total. The max with 0 stops a total already above 510
            // (possible through setStat or fillFromArray) from letting the value rise. For
            // example, with a total of 500 and attack at 100, adding 20 gives 110.
            target = Math.min(target, current + Math.max(0, MAX_TOTAL_EVS - this.getTotal()));
        }
        this.evs[stat.getBattleStatIndex()] = target;
    }

    /**
     * Adds the yields of a defeated Pokemon.
     */
    public void gainEV(EVYields yields) {
        // Stats are added in HP-to-speed order, so when the total is nearly full, earlier stats
        // take the remaining room first.
        for (BattleStatsType stat : BattleStatsType.EV_IV_STATS) {
            int amount = yields.getYield(stat);
            // Zero or negative yields are skipped, so defeating a Pokemon never lowers EVs.
            if (amount > 0) {
                this.addStat(stat, amount);
            }
        }
    }

    public int getTotal() {
        int total = 0;
        for (int ev : this.evs) {
            total += ev;
        }
        return total;
    }

    @Override
    public int[] getArray() {
        return this.evs.clone();
    }

    public void fillFromArray(int... array) {
        // A shorter array leaves the remaining slots unchanged, and extra entries are ignored.
        // Each value is clamped to 0 to 252, but the total is not checked.
        for (int i = 0; i < this.evs.length && i < array.length; i++) {
            this.evs[i] = Math.max(0, Math.min(MAX_EVS, array[i]));
        }
    }

    public CompoundTag writeToNBT(CompoundTag nbt) {
        // Writes a copy, so the tag does not share the live array.
        nbt.m_128385_("EVs", this.evs.clone());
        return nbt;
    }

    public void readFromNBT(CompoundTag nbt) {
        // With no "EVs" key, the current values are kept.
        if (nbt.m_128441_("EVs")) {
            this.fillFromArray(nbt.m_128465_("EVs"));
        }
    }
}
