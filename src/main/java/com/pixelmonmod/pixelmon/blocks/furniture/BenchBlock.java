/*
 * Defines an uncoloured rotatable seat drawn from its model, seating players at the same height as
 * the armchair.
 */
package com.pixelmonmod.pixelmon.blocks.furniture;

import com.pixelmonmod.pixelmon.blocks.GenericRotatableSittableModelBlock;

import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

/**
 * A wooden park bench to sit on.
 */
public class BenchBlock extends GenericRotatableSittableModelBlock {

    public BenchBlock() {
        super(BlockBehaviour.Properties.m_284310_().m_60978_(1.0F).m_60918_(SoundType.f_56736_).m_60955_());
    }

    @Override
    public float getSittingHeight() {
        // The seated player sits 0.45 of a block above the bench's bottom.
        return 0.45F;
    }

    @Override
    public RenderShape m_7514_(BlockState state) {
        return RenderShape.MODEL;
    }
}
