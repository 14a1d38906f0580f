/*
 * Abstract block base whose subclasses share a public, mutable area name string beside the usual
 * block properties.
 */
package com.pixelmonmod.pixelmon.blocks.spawning;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;

public abstract class SpawningBlock extends Block {

    /**
     * Starts empty rather than null.
     */
    public String areaName = "";

    /**
     * Properties go straight to Block unchanged.
     */
    public SpawningBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

}
