/*
 * A plain block with hardness and blast resistance of 1.0 each, which drops only with the correct
 * tool and uses a fixed sound type.
 */
package com.pixelmonmod.pixelmon.blocks.ultraspace;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;

public class DeepSeaCrystalBlock extends Block {
    public DeepSeaCrystalBlock() {
        super(BlockBehaviour.Properties.m_284310_().m_60913_(1.0F, 1.0F).m_60999_().m_60918_(SoundType.f_56744_));
    }
}
