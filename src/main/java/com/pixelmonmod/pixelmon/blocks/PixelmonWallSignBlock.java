/*
 * A wall sign that keeps the vanilla wall sign behaviour and the given wood type, but creates a
 * CustomSignTileEntity for every placed block in place of the vanilla entity.
 */
package com.pixelmonmod.pixelmon.blocks;

import com.pixelmonmod.pixelmon.blocks.tileentity.CustomSignTileEntity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.WallSignBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.WoodType;

/**
 * A wall sign of one of the mod's woods; its text lives in a CustomSignTileEntity.
 */
public class PixelmonWallSignBlock extends WallSignBlock {

    public PixelmonWallSignBlock(BlockBehaviour.Properties properties, WoodType type) {
        super(properties, type);
    }

    @Override
    public BlockEntity m_142194_(BlockPos pos, BlockState state) {
        // Builds a new entity for the given position and state on each call.
        return new CustomSignTileEntity(pos, state);
    }
}
