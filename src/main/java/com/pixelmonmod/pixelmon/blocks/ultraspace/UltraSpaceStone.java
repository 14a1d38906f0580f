/*
 * A stone-like block defined only by its constructor properties, with no custom behaviour.
 */
package com.pixelmonmod.pixelmon.blocks.ultraspace;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.material.MapColor;

public class UltraSpaceStone extends Block {

    public UltraSpaceStone() {
        // Strength 3 with resistance 6, drops only with the correct tool, and a map colour. No
        // sound type is set here.
        super(BlockBehaviour.Properties.m_284310_()
                .m_60999_()
                .m_60913_(3,6)
                .m_60999_()
                .m_284180_(MapColor.f_283908_));
    }
}
