/*
 * Block entity with no state of its own, created with the PICKET_FENCE type like the other picket
 * fence entities.
 */
package com.pixelmonmod.pixelmon.blocks.tileentity;

import com.pixelmonmod.pixelmon.init.registry.TileEntityRegistration;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

public class PicketFenceCornerTileEntity extends BlockEntity {

    public PicketFenceCornerTileEntity(BlockPos pos, BlockState state) {
        super(TileEntityRegistration.PICKET_FENCE.get(), pos, state);
    }
}
