package com.pixelmonmod.pixelmon.blocks.tileentity;

import com.pixelmonmod.pixelmon.init.registry.TileEntityRegistration;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Block entity of the television (third model); it holds no data and exists for its renderer.
 */
public class TV3TileEntity extends BlockEntity {

    /**
     * Nothing is saved or loaded; there are no fields to keep.
     */
    public TV3TileEntity(BlockPos pos, BlockState state) {
        super(TileEntityRegistration.TV3.get(), pos, state);
    }
}
