/*
 * Block entity for the box block: an InventoryTileEntity of type TileEntityRegistration.BOX, with
 * the name "Box" and the number 3 passed to its parent constructor.
 */
package com.pixelmonmod.pixelmon.blocks.tileentity;

import com.pixelmonmod.pixelmon.init.registry.TileEntityRegistration;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.state.BlockState;

public class BoxTileEntity extends InventoryTileEntity {
    public BoxTileEntity(BlockPos blockPos, BlockState blockState) {
        super(TileEntityRegistration.BOX.get(), "Box", 3, blockPos, blockState);
    }
}
