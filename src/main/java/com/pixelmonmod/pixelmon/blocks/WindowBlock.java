package com.pixelmonmod.pixelmon.blocks;

import net.minecraft.world.level.block.state.BlockBehaviour;

/**
 * A window pane block that faces the player who placed it.
 */
public class WindowBlock extends GenericRotatableBlock {

    /**
     * Only passes the properties on; all behaviour comes from GenericRotatableBlock.
     */
    public WindowBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }
}
