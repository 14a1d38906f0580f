/*
 * Sign block entity that keeps all of SignBlockEntity's behaviour and changes only which block
 * entity type it reports, always returning the SIGN registration entry.
 */
package com.pixelmonmod.pixelmon.blocks.tileentity;

import com.pixelmonmod.pixelmon.init.registry.TileEntityRegistration;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.entity.SignBlockEntity;
import net.minecraft.world.level.block.state.BlockState;

public class CustomSignTileEntity extends SignBlockEntity{

    public CustomSignTileEntity(BlockPos blockPos, BlockState blockState) {
        super(blockPos, blockState);
    }

    /**
     * A caller may pass its own type here, but the override below still reports the SIGN entry.
     */
    public CustomSignTileEntity(BlockEntityType bt, BlockPos blockPos, BlockState blockState) {
        super(bt, blockPos, blockState);
    }
    @Override
    public BlockEntityType<?> m_58903_() {
        return TileEntityRegistration.SIGN.get();
    }
}
