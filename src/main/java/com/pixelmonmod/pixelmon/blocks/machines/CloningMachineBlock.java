/*
 * Defines a cloning machine built as a multi-block whose own model is not drawn. Clicks are routed
 * to the tile entity at the base position that findBaseBlock returns, and ticks reach the tile
 * entity through the ticker. Break speed depends on the owner stored in the tile entity at the
 * broken position. Removal drops either an aluminium ingot or the machine item, depending on
 * whether that tile entity reports itself broken.
 */
package com.pixelmonmod.pixelmon.blocks.machines;

import com.pixelmonmod.pixelmon.api.registries.PixelmonBlocks;
import com.pixelmonmod.pixelmon.api.registries.PixelmonItems;
import com.pixelmonmod.pixelmon.api.util.helpers.BlockHelper;
import com.pixelmonmod.pixelmon.blocks.MultiBlock;
import com.pixelmonmod.pixelmon.blocks.tileentity.CloningMachineTileEntity;
import com.pixelmonmod.pixelmon.init.registry.TileEntityRegistration;

import java.util.Optional;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;

import org.jetbrains.annotations.Nullable;

public class CloningMachineBlock extends MultiBlock {
   public CloningMachineBlock() {
      super(Properties.m_284310_().m_60978_(1.0F).m_60955_(), 5, 3.0D, 1);
   }

   public RenderShape m_7514_(BlockState p_149645_1_) {
      // INVISIBLE means the block's own model is not drawn for any state.
      return RenderShape.INVISIBLE;
   }

   @Nullable
   public <T extends BlockEntity> BlockEntityTicker<T> m_142354_(Level level, BlockState state, BlockEntityType<T> type) {
      // A ticker is given only when the requested type is the registered CLONING_MACHINE type; for
      // other types null is returned. Each tick goes to the static CloningMachineTileEntity.tick
      // with the entity cast to that class.
      return m_152132_(type, (BlockEntityType)TileEntityRegistration.CLONING_MACHINE.get(), (tickLevel, tickPos, tickState, tickEntity) -> {
         CloningMachineTileEntity.tick(tickLevel, tickPos, tickState, (CloningMachineTileEntity)tickEntity);
      });
   }

   public InteractionResult m_6227_(BlockState state, Level world, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hit) {
      // Work happens only on the server and only for the main hand. Client and off-hand clicks
      // still return SUCCESS, so they are consumed without any action.
      if (!world.m_5776_() && hand != InteractionHand.OFF_HAND) {
         ItemStack heldItem = player.m_21120_(hand);
         // Starts from a copy of pos and looks up the base block; the activated tile entity is
         // read there. If no tile entity is found, nothing happens but SUCCESS is still returned.
         BlockPos loc = findBaseBlock(world, pos.m_122032_(), state);
         CloningMachineTileEntity te = BlockHelper.getTileEntity(CloningMachineTileEntity.class, world, loc);
         if (te != null) {
            te.activate(player, heldItem);
         }

         return InteractionResult.SUCCESS;
      } else {
         return InteractionResult.SUCCESS;
      }
   }

   protected Optional<BlockEntity> getTileEntity(BlockPos pos, BlockState state) {
      return Optional.of(new CloningMachineTileEntity(pos, state));
   }

   public float m_5880_(BlockState state, Player player, BlockGetter world, BlockPos pos) {
      // With no tile entity or no owner, the parent's value is used. A survival player who is not
      // the owner gets -1 instead.
      CloningMachineTileEntity ranchBlock = (CloningMachineTileEntity)world.m_7702_(pos);
      // Only the owner or a creative player can break an owned machine
      return ranchBlock != null && ranchBlock.owner != null && !player.m_20148_().equals(ranchBlock.owner) && !player.m_7500_() ? -1.0F : super.m_5880_(state, player, world, pos);
   }

   public void m_6810_(BlockState blockState, Level level, BlockPos pos, BlockState newState, boolean isMoving) {
      // Runs only when the block type changes, not when only the state changes in place, so a
      // rotation of the same block drops nothing.
      if (!blockState.m_60713_(newState.m_60734_())) {
         BlockEntity tileentity = level.m_7702_(pos);
         if (tileentity instanceof CloningMachineTileEntity) {
            ItemStack itemStack = null;
            ((CloningMachineTileEntity)tileentity).onDestroy();
            // onDestroy has already run before this check. A broken machine drops one aluminium
            // ingot; otherwise one cloning machine item is dropped.
            if (((CloningMachineTileEntity)tileentity).isBroken) {
               itemStack = new ItemStack(PixelmonItems.aluminium_ingot.m_5456_(), 1);
            } else {
               itemStack = new ItemStack(PixelmonBlocks.cloning_machine.m_5456_(), 1);
            }

            // Spawned at the block's minimum corner, not its centre; for example pos (10, 64, -3)
            // gives (10.0, 64.0, -3.0).
            ItemEntity itemEntity = new ItemEntity(level, (double)pos.m_123341_(), (double)pos.m_123342_(), (double)pos.m_123343_(), itemStack);
            level.m_7967_(itemEntity);
         }

         // Called after the drop and still inside the type-change check, so the parent's handling
         // is also skipped for same-block state changes.
         super.m_6810_(blockState, level, pos, newState, isMoving);
      }
   }
}
