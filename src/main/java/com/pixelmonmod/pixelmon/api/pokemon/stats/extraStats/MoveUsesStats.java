/*
 * Keeps a running move-use count for a Pokémon, persists it in NBT only while it is positive, and
 * exposes it as the generic ExtraStats value.
 */
package com.pixelmonmod.pixelmon.api.pokemon.stats.extraStats;

import com.pixelmonmod.pixelmon.api.pokemon.stats.ExtraStats;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;

public class MoveUsesStats extends ExtraStats {
    private int moveUses;

    public MoveUsesStats() {
        this(0);
    }

    public MoveUsesStats(int moveUses) {
        this.moveUses = moveUses;
    }

    public int getMoveUses() {
        return this.moveUses;
    }

    public void setMoveUses(int moveUses) {
        this.moveUses = moveUses;
    }

    /**
     * Adds through setMoveUses, so a negative value decreases the count, and sums past the int
     * range wrap around.
     */
    public void addUses(int uses) {
        this.setMoveUses(this.moveUses + uses);
    }

    @Override
    public void writeToNBT(CompoundTag nbt) {
        // A zero or negative count writes nothing, and readFromNBT then keeps the existing value
        // because the key is absent.
        if (moveUses > 0) {
            nbt.m_128405_("MoveUses", this.moveUses);
        }
    }

    @Override
    public void readFromNBT(CompoundTag nbt) {
        if (nbt.m_128441_("MoveUses")) {
            this.moveUses = nbt.m_128451_("MoveUses");
        }
    }

    @Override
    public ExtraStats copy() {
        return new MoveUsesStats(this.moveUses);
    }

    @Override
    public int getValue() {
        return getMoveUses();
    }

    @Override
    public void setValue(int value) {
        setMoveUses(value);
    }

    @Override
    public Component getValueName() {
        return Component.m_237115_("extrastats.moveuses.value.name");
    }
}
