/*
 * Block entity with no data of its own, constructed with the shared PICKET_FENCE type from
 * position and state.
 */
package com.pixelmonmod.pixelmon.blocks.tileentity;

import com.pixelmonmod.pixelmon.init.registry.TileEntityRegistration;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

public class PicketFenceNormalTileEntity extends BlockEntity {

    public PicketFenceNormalTileEntity(BlockPos pos, BlockState state) {
        super(TileEntityRegistration.PICKET_FENCE.get(), pos, state);
    }
}
