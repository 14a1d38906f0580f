/*
 * Accumulates a battle recoil total, stores it under "battleRecoil" only when positive, and
 * exposes it as the generic ExtraStats value through the same setter used by addRecoil.
 */
package com.pixelmonmod.pixelmon.api.pokemon.stats.extraStats;

import com.pixelmonmod.pixelmon.api.pokemon.stats.ExtraStats;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;

public class RecoilStats extends ExtraStats {

    private int recoil;

    public RecoilStats() {
        this(0);
    }

    public RecoilStats(int recoil) {
        this.recoil = recoil;
    }

    public int recoil() {
        return this.recoil;
    }

    public void setRecoil(int recoil) {
        this.recoil = recoil;
    }

    /**
     * Adds through setRecoil with no bound, so negative input lowers the total and overflow wraps.
     */
    public void addRecoil(int recoil) {
        this.setRecoil(this.recoil + recoil);
    }

    @Override
    public void writeToNBT(CompoundTag nbt) {
        if (recoil > 0) {
            nbt.m_128405_("battleRecoil", recoil);
        }
    }

    @Override
    public void readFromNBT(CompoundTag nbt) {
        // Without the key, which is the case when a non-positive total was written, the current
        // value is left as is rather than reset to zero.
        if (nbt.m_128441_("battleRecoil")) {
            recoil = nbt.m_128451_("battleRecoil");
        }
    }

    @Override
    public ExtraStats copy() {
        return new RecoilStats(this.recoil);
    }

    @Override
    public int getValue() {
        return recoil;
    }

    @Override
    public void setValue(int value) {
        setRecoil(value);
    }

    @Override
    public Component getValueName() {
        return Component.m_237115_("extrastats.recoil.value.name");
    }
}
