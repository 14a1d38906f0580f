package com.pixelmonmod.pixelmon.blocks.tileentity;

import com.pixelmonmod.pixelmon.init.registry.TileEntityRegistration;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Block entity of a Zygarde cell or core; it holds no data and exists for its renderer.
 */
public class ZygardeCellTileEntity extends BlockEntity {

    public ZygardeCellTileEntity(BlockPos pos, BlockState state) {
        // The type is fetched from the registry on each construction, so it must be registered
        // before any cell is placed or loaded.
        super(TileEntityRegistration.ZYGARDE_CELL.get(), pos, state);
    }
}
