/*
 * Keeps one int counter for lake trio extra stats and exposes it both as a field and through the
 * generic getValue/setValue pair, so code holding only an ExtraStats can read and change it;
 * writeToNBT and readFromNBT save and restore it under the "NumEnchanted" key.
 */
package com.pixelmonmod.pixelmon.api.pokemon.stats.extraStats;

import com.pixelmonmod.pixelmon.api.pokemon.stats.ExtraStats;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;

/**
 * Counts how many times one of the lake trio has been used to enchant.
 */
public class LakeTrioStats extends ExtraStats {

    public int numEnchanted = 0;

    public LakeTrioStats() {}

    public LakeTrioStats(int numEnchanted) {
        this.numEnchanted = numEnchanted;
    }

    @Override
    public void writeToNBT(CompoundTag nbt) {
        nbt.m_128405_("NumEnchanted", this.numEnchanted);
    }

    @Override
    public void readFromNBT(CompoundTag nbt) {
        // Must use the same key as writeToNBT, or a saved count would not come back on load.
        this.numEnchanted = nbt.m_128451_("NumEnchanted");
    }

    @Override
    public ExtraStats copy() {
        return new LakeTrioStats(this.numEnchanted);
    }

    @Override
    public int getValue() {
        return this.numEnchanted;
    }

    @Override
    public void setValue(int value) {
        this.numEnchanted = value;
    }

    @Override
    public Component getValueName() {
        return Component.m_237115_("extrastats.laketrio.value.name");
    }
}
