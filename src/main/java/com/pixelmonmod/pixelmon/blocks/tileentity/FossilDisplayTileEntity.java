package com.pixelmonmod.pixelmon.blocks.tileentity;

import com.pixelmonmod.pixelmon.init.registry.TileEntityRegistration;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Block entity of the fossil display case; it holds no data and exists for its renderer.
 */
public class FossilDisplayTileEntity extends BlockEntity {

    public FossilDisplayTileEntity(BlockPos pos, BlockState state) {
        super(TileEntityRegistration.FOSSIL_DISPLAY.get(), pos, state);
    }
}
