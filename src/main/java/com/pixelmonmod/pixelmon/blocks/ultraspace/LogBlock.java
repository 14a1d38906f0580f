package com.pixelmonmod.pixelmon.blocks.ultraspace;

import net.minecraft.world.level.block.RotatedPillarBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;

/**
 * A log of the Ultra Space trees, laid along the axis it was placed on.
 */
public class LogBlock extends RotatedPillarBlock {

    /**
     * Adds nothing to RotatedPillarBlock; the axis handling comes from that class.
     */
    public LogBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }
}
