/*
 * Evolution condition that compares the blocks a Pokémon has walked outside its ball, read from
 * its extra stats, with a required distance. Both overloads read the same stats object; the entity
 * overload goes through the entity's Pokémon.
 */
package com.pixelmonmod.pixelmon.api.pokemon.stats.evolution.conditions;

import com.pixelmonmod.pixelmon.api.command.PixelmonCommandUtils;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.pokemon.stats.extraStats.BlocksWalkedOutsideBallStats;
import com.pixelmonmod.pixelmon.entities.pixelmon.PixelmonEntity;

import net.minecraft.network.chat.MutableComponent;

/**
 * Condition for Pokemon that require the player to walk a certain distance for evolution.
 * @see BlocksWalkedOutsideBallStats
 */
public class BlocksWalkedOutsideBallCondition extends EvoCondition {

    /**
     * Required walked-block count. It defaults to 0, so any Pokémon with stats of this type
     * passes.
     */
    private int blocksToWalk;

    public BlocksWalkedOutsideBallCondition() {
        super("blocksWalkedOutsideBall");
    }

    @Override
    public boolean passes(PixelmonEntity pixelmon) {
        // Extra stats must be null or a BlocksWalkedOutsideBallStats, because any other type makes
        // the cast throw. Null makes the condition fail rather than throw.
        BlocksWalkedOutsideBallStats blocksWalkedOutsideBallStats = (BlocksWalkedOutsideBallStats) pixelmon.getPokemon().getExtraStats();
        // The comparison is inclusive: 1000 walked against 1000 required passes.
        return blocksWalkedOutsideBallStats != null && blocksWalkedOutsideBallStats.getBlocksWalked() >= blocksToWalk;
    }

    @Override
    public boolean passes(Pokemon pokemon) {
        BlocksWalkedOutsideBallStats blocksWalkedOutsideBallStats = (BlocksWalkedOutsideBallStats) pokemon.getExtraStats();
        return blocksWalkedOutsideBallStats != null && blocksWalkedOutsideBallStats.getBlocksWalked() >= blocksToWalk;
    }

    public int getBlocksToWalk()
    {
        return blocksToWalk;
    }

    @Override
    public MutableComponent getDescription() {
        return PixelmonCommandUtils.format("pixelmon.evolution.conditions.blockswalkedoutsideball", this.blocksToWalk);
    }
}
