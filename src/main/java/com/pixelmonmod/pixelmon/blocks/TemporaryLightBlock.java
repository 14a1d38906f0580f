/*
 * Defines a light-emitting block that players can neither see nor collide with. Each placed block
 * gets its own TemporaryLightTileEntity, and the ticker returned here sends every game tick to
 * that entity's static tick method.
 */
package com.pixelmonmod.pixelmon.blocks;

import com.pixelmonmod.pixelmon.blocks.tileentity.TemporaryLightTileEntity;
import com.pixelmonmod.pixelmon.init.registry.TileEntityRegistration;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.MapColor;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

import org.jetbrains.annotations.Nullable;

/**
 * Invisible, non-colliding light source at full level 15, driven by its block entity's tick.
 */
public class TemporaryLightBlock extends BaseEntityBlock {

    public TemporaryLightBlock() {
        // The lambda returns 15 for every block state, so the light level stays the same whatever
        // state the block is in.
        super(Properties.m_284310_().m_60955_().m_60953_(blockState -> 15).m_60988_().m_284180_(MapColor.f_283808_));
    }

    /**
     * Tick behaviour is not defined on the block; it is delegated to TemporaryLightTileEntity.tick
     * with the level, position, state and entity.
     */
    @Nullable
    @Override
    public <T extends BlockEntity> BlockEntityTicker<T> m_142354_(Level level, BlockState state, BlockEntityType<T> blockEntityType) {
        // The ticker is only returned when the requested type matches TEMPORARY_LIGHT.
        return m_152132_(blockEntityType, TileEntityRegistration.TEMPORARY_LIGHT.get(), (level1, pos, state1, tile) ->
                TemporaryLightTileEntity.tick(level1, pos, state1, tile));
    }

    @Override
    public BlockEntity m_142194_(BlockPos pos, BlockState state) {
        // Each position gets a fresh entity holding its own position and state, which the ticker
        // above then drives.
        return new TemporaryLightTileEntity(pos, state);
    }

    @Override
    public VoxelShape m_5939_(BlockState pState, BlockGetter pLevel, BlockPos pPos, CollisionContext pContext) {
        // Empty collision lets entities pass straight through.
        return Shapes.m_83040_();
    }

    @Override
    public RenderShape m_7514_(BlockState state) {
        // No model is drawn, so with the empty collision shape only the emitted light is
        // noticeable.
        return RenderShape.INVISIBLE;
    }

    @Override
    public float m_7749_(BlockState state, BlockGetter level, BlockPos pos) {
        // Full brightness for shading, since the block has no visible model.
        return 1.0F;
    }
}
