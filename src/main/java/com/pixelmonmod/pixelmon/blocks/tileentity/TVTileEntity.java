package com.pixelmonmod.pixelmon.blocks.tileentity;

import com.pixelmonmod.pixelmon.init.registry.TileEntityRegistration;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Block entity of the television; it holds no data and exists for its renderer.
 */
public class TVTileEntity extends BlockEntity {

    /**
     * Nothing is saved or loaded; there are no fields to keep.
     */
    public TVTileEntity(BlockPos pos, BlockState state) {
        super(TileEntityRegistration.TV.get(), pos, state);
    }
}
