/*
 * A block whose only definition is the property set passed to the Block constructor; it adds no
 * behaviour of its own.
 */
package com.pixelmonmod.pixelmon.blocks.ultraspace;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.material.MapColor;

public class DeepSeaCrystalBlock extends Block {

    public DeepSeaCrystalBlock() {
        // Builds the properties in one chain: strength 1 and 1, drops only with the correct tool,
        // a fixed sound type and a map colour.
        super(BlockBehaviour.Properties.m_284310_()
                .m_60913_(1, 1)
                .m_60999_()
                .m_60918_(SoundType.f_56744_)
                .m_284180_(MapColor.f_283908_));
    }
}
