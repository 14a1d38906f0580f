/*
 * Stores a Mew's clone count as a single int, saved and loaded under "NumCloned" and mirrored by
 * getValue/setValue for code that works with any ExtraStats.
 */
package com.pixelmonmod.pixelmon.api.pokemon.stats.extraStats;

import com.pixelmonmod.pixelmon.api.pokemon.stats.ExtraStats;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;

/**
 * Counts how many times a Mew has been cloned.
 */
public class MewStats extends ExtraStats {

    public int numCloned = 0;

    public MewStats() {}

    public MewStats(int numCloned) {
        this.numCloned = numCloned;
    }

    @Override
    public void writeToNBT(CompoundTag nbt) {
        nbt.m_128405_("NumCloned", this.numCloned);
    }

    @Override
    public void readFromNBT(CompoundTag nbt) {
        this.numCloned = nbt.m_128451_("NumCloned");
    }

    @Override
    public ExtraStats copy() {
        // Builds a new MewStats from the current count; the count is a primitive int, so changing
        // the copy never alters the original.
        return new MewStats(this.numCloned);
    }

    @Override
    public int getValue() {
        return this.numCloned;
    }

    @Override
    public void setValue(int value) {
        this.numCloned = value;
    }

    @Override
    public Component getValueName() {
        return Component.m_237115_("extrastats.mew.value.name");
    }
}
