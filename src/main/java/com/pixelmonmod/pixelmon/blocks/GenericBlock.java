/*
 * A plain Block subclass whose protected constructor forwards the caller's properties unchanged.
 */
package com.pixelmonmod.pixelmon.blocks;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;

public class GenericBlock extends Block {
    protected GenericBlock(BlockBehaviour.Properties builder) {
        super(builder);
    }
}
