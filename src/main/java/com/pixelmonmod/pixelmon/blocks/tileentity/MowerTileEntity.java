/*
 * Mower block storage built on the shared inventory base, with the name Mower and two rows by
 * default. Its slot count is fixed at eighteen whatever rows are given, and the base tag reader
 * sizes its list from that count.
 */
package com.pixelmonmod.pixelmon.blocks.tileentity;

import com.pixelmonmod.pixelmon.init.registry.TileEntityRegistration;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;

public class MowerTileEntity extends InventoryTileEntity {

    public MowerTileEntity(BlockPos blockPos, BlockState blockState) {
        this("Mower", 2, blockPos, blockState);
	}

    public MowerTileEntity(String inventoryName, int rows, BlockPos blockPos, BlockState blockState) {
        // Looks up the block entity type from the MOWER registration entry each time an instance
        // is built.
        this(TileEntityRegistration.MOWER.get(), inventoryName, rows, blockPos, blockState);
	}

    public MowerTileEntity(BlockEntityType<?> type, String inventoryName, int rows, BlockPos blockPos, BlockState blockState) {
        super(type, inventoryName, rows, blockPos, blockState);
	}

    @Override
    public int m_6643_() {
    	// Two rows of nine, the same as the default constructor's layout.
    	return 9 * 2;
    }

    @Override
	public String toString() {
		return super.toString();
	}
}
