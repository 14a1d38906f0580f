/*
 * Declares a rotatable floor decoration with fixed construction properties, drawn as a plain block
 * model, whose shape is a thin full-width layer at the bottom of the block.
 */
package com.pixelmonmod.pixelmon.blocks.multi;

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
 * A rug laid flat on the floor.
 */
public class RugBlock extends GenericRotatableModelBlock {

    public RugBlock() {
        super(BlockBehaviour.Properties.m_284310_().m_60978_(0.5F).m_60918_(SoundType.f_56745_).m_60955_());
    }

    @Override
    public RenderShape m_7514_(BlockState state) {
        // MODEL for every state, whatever its rotation.
        return RenderShape.MODEL;
    }

    @Override
    public VoxelShape m_5940_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        // Fixed box for every state and context: full width and depth, height 0.0625, which is
        // 1/16 of a block, so the rug is barely raised.
        return Shapes.m_83048_(0.0D, 0.0D, 0.0D, 1.0D, 0.0625D, 1.0D);
    }
}
