/*
 * Defines a thin floor tile that, when handed an entity, replaces that entity's horizontal motion
 * with a fixed push along the block's FACING. The vertical motion is left as it was. The block's
 * shape is a slab one sixteenth of a block high.
 */
package com.pixelmonmod.pixelmon.blocks;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

/**
 * A floor tile that pushes whatever walks on it the way it faces, like the spinner tiles in gyms.
 */
public class MovementPlateBlock extends GenericRotatableBlock {

    /**
     * Size of the x or z motion the plate sets. Each component is scaled by the facing's step, so
     * the push runs along one axis at 0.5.
     */
    public static final double SPEED = 0.5D;

    public MovementPlateBlock() {
        super(BlockBehaviour.Properties.m_284310_().m_60978_(2.0F).m_60918_(SoundType.f_56743_));
    }

    @Override
    public void m_141947_(Level level, BlockPos pos, BlockState state, Entity entity) {
        Direction facing = state.m_61143_(FACING);
        // Sets the x and z motion outright instead of adding to them, so the entity moves at
        // exactly SPEED whatever it had before. The current y is kept, so falling and jumping
        // still work. Example: SOUTH has steps x 0, z 1, which gives motion (0, y, 0.5).
        entity.m_20256_(new Vec3(facing.m_122429_() * SPEED, entity.m_20184_().f_82480_, facing.m_122431_() * SPEED));
    }

    @Override
    public VoxelShape m_5940_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        // The box runs from 0 to 0.0625 high over the full square.
        return Shapes.m_83048_(0.0D, 0.0D, 0.0D, 1.0D, 0.0625D, 1.0D);
    }
}
