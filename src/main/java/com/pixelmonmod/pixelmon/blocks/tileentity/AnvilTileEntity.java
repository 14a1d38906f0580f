package com.pixelmonmod.pixelmon.blocks.tileentity;

import com.pixelmonmod.pixelmon.init.registry.TileEntityRegistration;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Block entity of the anvil where ball lids and bases are hammered; it holds no data and exists for its renderer.
 */
public class AnvilTileEntity extends BlockEntity {

    public AnvilTileEntity(BlockPos pos, BlockState state) {
        // Holds no fields and overrides no save or load.
        super(TileEntityRegistration.ANVIL.get(), pos, state);
    }
}
