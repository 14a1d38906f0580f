/*
 * Block entity for the multi couch block; it adds no fields or behaviour of its own. The
 * two-argument constructor uses the registered MULTI_COUCH type, while the three-argument one
 * accepts any supplied type.
 */
package com.pixelmonmod.pixelmon.blocks.tileentity;

import com.pixelmonmod.pixelmon.init.registry.TileEntityRegistration;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;

public class MultiCouchTileEntity extends BlockEntity {

    public MultiCouchTileEntity(BlockPos blockPos, BlockState blockState) {
        super(TileEntityRegistration.MULTI_COUCH.get(), blockPos, blockState);
	}

    public MultiCouchTileEntity(BlockEntityType<?> blockEntityType, BlockPos blockPos, BlockState blockState) {
        super(blockEntityType, blockPos, blockState);
	}
}
