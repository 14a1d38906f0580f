/*
 * Picket fence block entity that holds no data of its own.
 */
package com.pixelmonmod.pixelmon.blocks.tileentity;

import com.pixelmonmod.pixelmon.init.registry.TileEntityRegistration;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;

public class PicketFenceCrossTileEntity extends BlockEntity {

    /**
     * The type argument is ignored; PICKET_FENCE is always passed to the superclass.
     */
    public PicketFenceCrossTileEntity(BlockEntityType<?> type, BlockPos pos, BlockState state) {
        super(TileEntityRegistration.PICKET_FENCE.get(), pos, state);
    }
}
