/*
 * An abstract BaseEntityBlock base whose protected constructor forwards properties unchanged.
 * Concrete subclasses supply the block entity itself.
 */
package com.pixelmonmod.pixelmon.blocks;

import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;

public abstract class GenericBlockContainer extends BaseEntityBlock {
    protected GenericBlockContainer(BlockBehaviour.Properties builder) {
        super(builder);
    }
}
