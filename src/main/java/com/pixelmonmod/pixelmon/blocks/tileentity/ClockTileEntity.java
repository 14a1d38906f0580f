/*
 * Block entity for the clock block, with no fields or behaviour of its own beyond what BlockEntity
 * provides.
 */
package com.pixelmonmod.pixelmon.blocks.tileentity;

import com.pixelmonmod.pixelmon.init.registry.TileEntityRegistration;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;

public class ClockTileEntity extends BlockEntity {

    /**
     * Takes the block entity type as a parameter, so a subclass can pass a different registered
     * type; the two-argument constructor below passes TileEntityRegistration.CLOCK.
     */
    public ClockTileEntity(BlockEntityType<?> teType, BlockPos blockPos, BlockState blockState) {
        super(teType, blockPos, blockState);
    }

    public ClockTileEntity(BlockPos blockPos, BlockState blockState) {
        this(TileEntityRegistration.CLOCK.get(), blockPos, blockState);
    }
}
