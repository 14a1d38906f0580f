/*
 * Holds a wool growth stage as one byte, written to and read from NBT as a byte under
 * "GrowthStage" and offered as an int through getValue/setValue.
 */
package com.pixelmonmod.pixelmon.api.pokemon.stats.extraStats;

import com.pixelmonmod.pixelmon.api.pokemon.stats.ExtraStats;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;

/**
 * How far the wool of a shearable Pokemon has grown back.
 */
public class ShearableStats extends ExtraStats {

    public byte growthStage = 0;

    public ShearableStats() {}

    public ShearableStats(byte growthStage) {
        this.growthStage = growthStage;
    }

    @Override
    public void writeToNBT(CompoundTag nbt) {
        nbt.m_128344_("GrowthStage", this.growthStage);
    }

    @Override
    public void readFromNBT(CompoundTag nbt) {
        this.growthStage = nbt.m_128445_("GrowthStage");
    }

    @Override
    public ExtraStats copy() {
        return new ShearableStats(this.growthStage);
    }

    @Override
    public int getValue() {
        return this.growthStage;
    }

    @Override
    public void setValue(int value) {
        // The cast keeps only the low 8 bits: setValue(5) stores 5, setValue(300) stores 44, and
        // setValue(128) stores -128, which getValue then returns as -128.
        this.growthStage = (byte) value;
    }

    @Override
    public Component getValueName() {
        return Component.m_237115_("extrastats.shearable.value.name");
    }
}
