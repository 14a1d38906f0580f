/*
 * Defines a rotatable decorative block drawn from its model, with a thin, full-height shape
 * centred in the block.
 */
package com.pixelmonmod.pixelmon.blocks.furniture;

import com.pixelmonmod.pixelmon.blocks.GenericRotatableModelBlock;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

/**
 * A beach umbrella of one dye colour, a decoration.
 */
public class UmbrellaBlock extends GenericRotatableModelBlock {

    public UmbrellaBlock() {
        super(BlockBehaviour.Properties.m_284310_().m_60978_(1.0F).m_60918_(SoundType.f_56745_).m_60955_());
    }

    @Override
    public RenderShape m_7514_(BlockState state) {
        return RenderShape.MODEL;
    }

    @Override
    public VoxelShape m_5940_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        // 0.4 to 0.6 on the first and third axes gives a 0.2-wide span centred on 0.5, thinner
        // than the street light's 0.3, while the middle pair runs 0 to 1.
        return Shapes.m_83048_(0.4D, 0.0D, 0.4D, 0.6D, 1.0D, 0.6D);
    }
}
