package com.pixelmonmod.pixelmon.blocks.tileentity;

import com.pixelmonmod.pixelmon.init.registry.TileEntityRegistration;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Block entity of the base of a water float; it holds no data and exists for its renderer.
 */
public class WaterFloatTileEntity extends BlockEntity {

    public WaterFloatTileEntity(BlockPos pos, BlockState state) {
        // The type is fetched from the registry on each construction, so it must be registered
        // before any float is placed or loaded.
        super(TileEntityRegistration.WATER_FLOAT.get(), pos, state);
    }
}
