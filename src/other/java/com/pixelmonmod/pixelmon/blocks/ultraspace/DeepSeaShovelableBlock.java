/*
 * A plain block with hardness and blast resistance of 1.5 each, which drops only with the correct
 * tool and uses a fixed sound type.
 */
package com.pixelmonmod.pixelmon.blocks.ultraspace;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;

public class DeepSeaShovelableBlock extends Block {
    public DeepSeaShovelableBlock() {
        super(BlockBehaviour.Properties.m_284310_().m_60913_(1.5F, 1.5F).m_60999_().m_60918_(SoundType.f_56746_));
    }
}
