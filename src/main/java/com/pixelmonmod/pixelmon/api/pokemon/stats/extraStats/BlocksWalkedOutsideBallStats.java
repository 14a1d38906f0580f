/*
 * Tracks a walked-block count for a Pokémon along with a saved player walk distance, keeps both in
 * NBT, and exposes the count as the generic ExtraStats value. getValue and setValue go through the
 * same accessors as the named methods, so both paths change the one count field.
 */
package com.pixelmonmod.pixelmon.api.pokemon.stats.extraStats;

import com.pixelmonmod.pixelmon.api.pokemon.stats.ExtraStats;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;

public class BlocksWalkedOutsideBallStats extends ExtraStats {
    private int blocksWalkedOutsideBall;
    /**
     * Stored and restored together with the block count; nothing in this class derives a value
     * from it.
     */
    private float playerStartWalkDistance;

    public BlocksWalkedOutsideBallStats() {
        this(0, 0.0f);
    }

    public BlocksWalkedOutsideBallStats(int blocksWalked, float playerStartWalkDistance) {
        this.blocksWalkedOutsideBall = blocksWalked;
        this.playerStartWalkDistance = playerStartWalkDistance;
    }

    public int getBlocksWalked() {
        return this.blocksWalkedOutsideBall;
    }

    public void setBlocksWalked(int blocksWalked) {
        this.blocksWalkedOutsideBall = blocksWalked;
    }

    /**
     * Goes through setBlocksWalked, so a negative argument lowers the count; no bound is applied,
     * so a very large sum wraps around as int overflow.
     */
    public void addBlocksWalked(int blocksWalked) {
        this.setBlocksWalked(this.blocksWalkedOutsideBall + blocksWalked);
    }

    public float getPlayerStartWalkDistance() {
        return this.playerStartWalkDistance;
    }

    public void setPlayerStartWalkDistance(float startWalkDistance) {
        this.playerStartWalkDistance = startWalkDistance;
    }

    @Override
    public void writeToNBT(CompoundTag nbt) {
        // Nothing is written while the count is zero or negative, and the distance is skipped with
        // it even when it is non-zero.
        if (blocksWalkedOutsideBall > 0) {
            nbt.m_128405_("BlocksWalkedOutsideBall", this.blocksWalkedOutsideBall);
            nbt.m_128350_("PlayerStartWalkDistance", this.playerStartWalkDistance);
        }
    }

    @Override
    public void readFromNBT(CompoundTag nbt) {
        // Both fields are read only when the count key is present, so a tag saved from a zero
        // count leaves the current values as they were rather than resetting them.
        if (nbt.m_128441_("BlocksWalkedOutsideBall")) {
            this.blocksWalkedOutsideBall = nbt.m_128451_("BlocksWalkedOutsideBall");
            this.playerStartWalkDistance = nbt.m_128457_("PlayerStartWalkDistance");
        }
    }

    @Override
    public ExtraStats copy() {
        return new BlocksWalkedOutsideBallStats(this.blocksWalkedOutsideBall, this.playerStartWalkDistance);
    }

    @Override
    public int getValue() {
        return getBlocksWalked();
    }

    @Override
    public void setValue(int value) {
        setBlocksWalked(value);
    }

    @Override
    public Component getValueName() {
        return Component.m_237115_("extrastats.blockswalkedoutsideofball.value.name");
    }
}
