/*
 * Holds six IVs and six hyper-training flags in parallel arrays indexed by getBattleStatIndex.
 * Stats with no slot (accuracy, evasion, none) read as 0 and untrained, and writes to them are
 * ignored. Every path that stores a value clamps it to 0–31. The stored values and flags are saved
 * under "IVs" and "HyperTrained", and getEffectiveStat combines the two.
 */
package com.pixelmonmod.pixelmon.api.pokemon.stats;

import com.pixelmonmod.pixelmon.api.util.helpers.RandomHelper;

import java.util.Arrays;
import javax.annotation.Nullable;

import net.minecraft.nbt.CompoundTag;

/**
 * Individual values, 0 to 31 per stat. A hyper trained stat keeps its stored value but counts as
 * 31 when stats are calculated.
 */
public class IVStore implements IStatStore {

    public static final int MAX_IVS = 31;

    private final int[] ivs = new int[6];
    private final boolean[] hyperTrained = new boolean[6];

    public IVStore() {
    }

    /**
     * Values are clamped. Entries past the sixth are ignored, and a shorter array leaves the
     * remaining stats at 0.
     */
    public IVStore(int[] ivs) {
        this.fillFromArray(ivs);
    }

    public static IVStore createRandomNewIVs() {
        IVStore store = new IVStore();
        store.setIVsToRandomValues();
        return store;
    }

    public void setIVsToRandomValues() {
        // Only the values change; the hyper-training flags keep their state.
        for (int i = 0; i < this.ivs.length; i++) {
            this.ivs[i] = RandomHelper.getRandomNumberBetween(0, MAX_IVS);
        }
    }

    @Override
    public int getStat(BattleStatsType stat) {
        return stat.getBattleStatIndex() < 0 ? 0 : this.ivs[stat.getBattleStatIndex()];
    }

    /**
     * @return the value used in stat calculation: 31 if hyper trained, else the stored value
     */
    public int getEffectiveStat(BattleStatsType stat) {
        // A stored 12 that is hyper trained gives 31; untrained it gives 12.
        return this.isHyperTrained(stat) ? MAX_IVS : this.getStat(stat);
    }

    @Override
    public void setStat(BattleStatsType stat, int value) {
        if (stat.getBattleStatIndex() < 0) {
            return;
        }
        // For example, 40 is stored as 31 and -3 as 0.
        this.ivs[stat.getBattleStatIndex()] = Math.max(0, Math.min(MAX_IVS, value));
    }

    public boolean canSet(BattleStatsType stat, int value) {
        // Unlike setStat, an out-of-range value is reported rather than clamped. For 40, canSet
        // returns false, while setStat would store 31.
        return stat.getBattleStatIndex() >= 0 && value >= 0 && value <= MAX_IVS;
    }

    public void addStat(BattleStatsType stat, int amount) {
        // The sum is clamped by setStat, so 29 + 5 gives 31 and a large negative amount stops at
        // 0.
        this.setStat(stat, this.getStat(stat) + amount);
    }

    public boolean isHyperTrained(BattleStatsType stat) {
        return stat.getBattleStatIndex() >= 0 && this.hyperTrained[stat.getBattleStatIndex()];
    }

    /**
     * @param stat the stat, or null for every stat at once
     */
    public void setHyperTrained(@Nullable BattleStatsType stat, boolean hyperTrained) {
        // Null applies the flag to all six stats at once.
        if (stat == null) {
            Arrays.fill(this.hyperTrained, hyperTrained);
        } else if (stat.getBattleStatIndex() >= 0) {
            this.hyperTrained[stat.getBattleStatIndex()] = hyperTrained;
        }
    }

    /**
     * True only when all six flags are set, whatever the stored values are.
     */
    public boolean isEveryStatHyperTrained() {
        for (boolean trained : this.hyperTrained) {
            if (!trained) {
                return false;
            }
        }
        return true;
    }

    public boolean[] getHypertrainedArray() {
        return this.hyperTrained.clone();
    }

    /**
     * Sums the stored values, not the effective ones, so hyper training does not raise the total.
     * The maximum is 186.
     */
    public int getTotal() {
        int total = 0;
        for (int iv : this.ivs) {
            total += iv;
        }
        return total;
    }

    @Override
    public int[] getArray() {
        return this.ivs.clone();
    }

    public void fillFromArray(int... array) {
        for (int i = 0; i < this.ivs.length && i < array.length; i++) {
            this.ivs[i] = Math.max(0, Math.min(MAX_IVS, array[i]));
        }
    }

    /**
     * Copies the values and hyper training of another store into this one.
     */
    public void copyIVs(IVStore other) {
        // Copies both full arrays; the other store's values are already within range.
        System.arraycopy(other.ivs, 0, this.ivs, 0, this.ivs.length);
        System.arraycopy(other.hyperTrained, 0, this.hyperTrained, 0, this.hyperTrained.length);
    }

    public CompoundTag writeToNBT(CompoundTag nbt) {
        nbt.m_128385_("IVs", this.ivs.clone());
        byte[] trained = new byte[6];
        for (int i = 0; i < trained.length; i++) {
            // Each flag is written as a byte, 1 for trained and 0 for not.
            trained[i] = (byte) (this.hyperTrained[i] ? 1 : 0);
        }
        nbt.m_128382_("HyperTrained", trained);
        return nbt;
    }

    public void readFromNBT(CompoundTag nbt) {
        // A missing key leaves the current values as they are, so a fresh store stays at zero.
        if (nbt.m_128441_("IVs")) {
            this.fillFromArray(nbt.m_128465_("IVs"));
        }
        if (nbt.m_128441_("HyperTrained")) {
            byte[] trained = nbt.m_128463_("HyperTrained");
            // Any nonzero byte counts as trained. A shorter array leaves the remaining flags
            // unchanged.
            for (int i = 0; i < this.hyperTrained.length && i < trained.length; i++) {
                this.hyperTrained[i] = trained[i] != 0;
            }
        }
    }
}
