package com.pixelmonmod.pixelmon.blocks.tileentity;

import com.pixelmonmod.pixelmon.init.registry.TileEntityRegistration;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Block entity of the washing machine; it holds no data and exists for its renderer.
 */
public class WashingMachineTileEntity extends BlockEntity {

    /**
     * Nothing is saved or loaded; the entity keeps no state of its own.
     */
    public WashingMachineTileEntity(BlockPos pos, BlockState state) {
        super(TileEntityRegistration.WASHING_MACHINE.get(), pos, state);
    }
}
