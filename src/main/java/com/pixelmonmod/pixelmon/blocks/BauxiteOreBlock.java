/*
 * Declares a block with fixed properties only: m_60913_(5.0F, 0.0F), m_60999_ and sound
 * SoundType.f_56742_, and no behaviour of its own.
 */
package com.pixelmonmod.pixelmon.blocks;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;

public class BauxiteOreBlock extends Block {

    public BauxiteOreBlock() {
        super(BlockBehaviour.Properties.m_284310_().m_60913_(5.0F, 0.0F).m_60999_().m_60918_(SoundType.f_56742_));
    }
}
