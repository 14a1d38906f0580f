/*
 * A block defined only by its constructor properties; it differs from the crystal block in
 * strength, sound and map colour.
 */
package com.pixelmonmod.pixelmon.blocks.ultraspace;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.material.MapColor;

public class DeepSeaShovelableBlock extends Block {

    public DeepSeaShovelableBlock() {
        // The strength values of 1.5 make it slightly tougher than the crystal block's 1. Like
        // that block, it drops only when mined with the correct tool.
        super(BlockBehaviour.Properties.m_284310_()
                .m_60913_(1.5F, 1.5F)
                .m_60999_()
                .m_60918_(SoundType.f_56746_)
                .m_284180_(MapColor.f_283744_));
    }
}
