package com.pixelmonmod.pixelmon.blocks.tileentity;

import com.pixelmonmod.pixelmon.init.registry.TileEntityRegistration;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Block entity of the Zygarde reassembly unit; it holds no data and exists for its renderer.
 */
public class ReassemblyUnitTileEntity extends BlockEntity {

    public ReassemblyUnitTileEntity(BlockPos pos, BlockState state) {
        super(TileEntityRegistration.REASSEMBLY_UNIT.get(), pos, state);
    }
}
