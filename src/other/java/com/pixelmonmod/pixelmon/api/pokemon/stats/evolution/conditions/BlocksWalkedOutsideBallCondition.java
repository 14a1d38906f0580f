/*
 * Evolution condition that passes once a Pokémon's extra stats report at least a required number
 * of blocks walked; the required count is one int read by passes, its getter and getDescription.
 */
package com.pixelmonmod.pixelmon.api.pokemon.stats.evolution.conditions;

import com.pixelmonmod.pixelmon.api.command.PixelmonCommandUtils;
import com.pixelmonmod.pixelmon.api.pokemon.stats.extraStats.BlocksWalkedOutsideBallStats;
import com.pixelmonmod.pixelmon.entities.pixelmon.PixelmonEntity;

import net.minecraft.network.chat.MutableComponent;

public class BlocksWalkedOutsideBallCondition extends EvoCondition {

    private int blocksToWalk;

    public BlocksWalkedOutsideBallCondition() {
        super("blocksWalkedOutsideBall");
    }


    @Override
    public boolean passes(PixelmonEntity pixelmon) {
        // The cast expects BlocksWalkedOutsideBallStats, so any other ExtraStats type throws
        // ClassCastException here, while null gets through the cast and fails the null check
        // below.
        BlocksWalkedOutsideBallStats blocksWalkedOutsideBallStats = (BlocksWalkedOutsideBallStats) pixelmon.getPokemon().getExtraStats();
        return blocksWalkedOutsideBallStats != null && blocksWalkedOutsideBallStats.getBlocksWalked() >= this.blocksToWalk;
    }

    public int getBlocksToWalk() {
        return this.blocksToWalk;
    }

    @Override
    public MutableComponent getDescription() {
        return PixelmonCommandUtils.format("pixelmon.evolution.conditions.blockswalkedoutsideball", this.blocksToWalk);
    }
}
