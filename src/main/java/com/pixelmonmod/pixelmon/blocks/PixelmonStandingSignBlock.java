/*
 * A standing sign that keeps the vanilla sign behaviour and the given wood type, but creates a
 * CustomSignTileEntity for every placed block instead of the vanilla sign entity.
 */
package com.pixelmonmod.pixelmon.blocks;

import com.pixelmonmod.pixelmon.blocks.tileentity.CustomSignTileEntity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.StandingSignBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.WoodType;

/**
 * A standing sign of one of the mod's woods; its text lives in a CustomSignTileEntity.
 */
public class PixelmonStandingSignBlock extends StandingSignBlock {

    public PixelmonStandingSignBlock(BlockBehaviour.Properties properties, WoodType type) {
        super(properties, type);
    }

    @Override
    public BlockEntity m_142194_(BlockPos pos, BlockState state) {
        // Builds a new entity for the given position and state on each call.
        return new CustomSignTileEntity(pos, state);
    }
}
