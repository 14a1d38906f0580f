package com.pixelmonmod.pixelmon.api.pokemon.stats;

import net.minecraft.nbt.CompoundTag;

/**
 * Extra data other mods can keep with a Pokemon's stats. It is copied and saved with the Pokemon
 * and has no effect of its own.
 */
public class BonusStats {

    /**
     * Starts as an empty tag, so a Pokemon with no bonus data still reads and writes.
     */
    private CompoundTag data = new CompoundTag();

    public BonusStats copy() {
        BonusStats copy = new BonusStats();
        copy.data = this.data.m_6426_();
        return copy;
    }

    public CompoundTag writeToNBT(CompoundTag nbt) {
        nbt.m_128391_(this.data);
        return nbt;
    }

    public void readFromNBT(CompoundTag nbt) {
        // Replaces the data as a whole rather than adding to it.
        this.data = nbt.m_6426_();
    }
}
