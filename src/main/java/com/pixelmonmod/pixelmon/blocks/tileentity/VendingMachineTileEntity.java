/*
 * Block entity for vending machines with no fields or overrides of its own, so it stores nothing
 * beyond the base class.
 */
package com.pixelmonmod.pixelmon.blocks.tileentity;

import com.pixelmonmod.pixelmon.init.registry.TileEntityRegistration;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;

public class VendingMachineTileEntity extends BlockEntity {

  public VendingMachineTileEntity(BlockPos blockPos, BlockState blockState) {
    super(TileEntityRegistration.VENDING_MACHINE.get(), blockPos, blockState);
  }

  /**
   * Accepts any block entity type, while the two-argument constructor fixes VENDING_MACHINE.
   */
  public VendingMachineTileEntity(BlockEntityType<?> blockEntityType, BlockPos blockPos, BlockState blockState) {
    super(blockEntityType, blockPos, blockState);
  }
}
