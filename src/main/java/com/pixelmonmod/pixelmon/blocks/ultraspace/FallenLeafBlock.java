/*
 * A BushBlock subclass whose only change is the shape returned by m_5940_: a thin slab covering
 * the whole block face.
 */
package com.pixelmonmod.pixelmon.blocks.ultraspace;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.BushBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

/**
 * Fallen leaves covering the ground of the Ultra Forest; they need ground under them.
 */
public class FallenLeafBlock extends BushBlock {

    public FallenLeafBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    @Override
    public VoxelShape m_5940_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        // Coordinates are in block units: x and z span 0 to 1, and y spans 0 to 0.0625, one
        // sixteenth of a block.
        return Shapes.m_83048_(0.0D, 0.0D, 0.0D, 1.0D, 0.0625D, 1.0D);
    }
}
