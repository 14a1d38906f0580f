/*
 * Defines a rotatable decorative block drawn from its model that gives off the same full light
 * everywhere and has a narrow, full-height, centred shape instead of a whole cube.
 */
package com.pixelmonmod.pixelmon.blocks.decorative;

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
 * A street light; it gives off light.
 */
public class StreetLightBlock extends GenericRotatableModelBlock {

    public StreetLightBlock() {
        super(BlockBehaviour.Properties.m_284310_().m_60978_(2.5F).m_60918_(SoundType.f_56743_).m_60955_());
    }

    @Override
    public RenderShape m_7514_(BlockState state) {
        return RenderShape.MODEL;
    }

    @Override
    public int getLightEmission(BlockState state, BlockGetter world, BlockPos pos) {
        // 15 is the highest light level in the game; it is returned whatever the state, world or
        // position, so every street light shines equally bright.
        return 15;
    }

    @Override
    public VoxelShape m_5940_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        // The first and third bound pairs, 0.35 to 0.65, give a 0.3-wide span centred on 0.5,
        // while the middle pair runs the full 0 to 1.
        return Shapes.m_83048_(0.35D, 0.0D, 0.35D, 0.65D, 1.0D, 0.65D);
    }
}
