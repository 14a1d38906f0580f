/*
 * Defines a block with no behaviour of its own beyond the property chain passed to the Block
 * constructor.
 */
package com.pixelmonmod.pixelmon.blocks.ultraspace;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;

public class UltraSpaceStone extends Block {

    public UltraSpaceStone() {
        super(BlockBehaviour.Properties.m_284310_().m_60999_().m_60913_(3.0F, 6.0F).m_60999_());
    }
}
