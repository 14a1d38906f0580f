package com.pixelmonmod.pixelmon.blocks.tileentity;

import com.pixelmonmod.pixelmon.init.registry.TileEntityRegistration;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Block entity of the fridge; it holds no data and exists for its renderer.
 */
public class FridgeTileEntity extends BlockEntity {

    public FridgeTileEntity(BlockPos pos, BlockState state) {
        super(TileEntityRegistration.FRIDGE.get(), pos, state);
    }
}
