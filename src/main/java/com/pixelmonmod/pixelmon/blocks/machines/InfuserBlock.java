/*
 * A multi-part infuser machine whose base position holds an InfuserTileEntity. That tile ticks on
 * the server, drives the light level while running, and is opened as a menu when any part is used.
 * When the block is replaced by a different block, the tile's items are dropped into the world and
 * then cleared.
 */
package com.pixelmonmod.pixelmon.blocks.machines;

import com.pixelmonmod.pixelmon.api.util.helpers.BlockHelper;
import com.pixelmonmod.pixelmon.blocks.MultiBlock;
import com.pixelmonmod.pixelmon.blocks.tileentity.InfuserTileEntity;
import com.pixelmonmod.pixelmon.init.registry.TileEntityRegistration;

import java.util.Optional;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.Containers;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;

public class InfuserBlock extends MultiBlock {
   public InfuserBlock() {
      super(BlockBehaviour.Properties.m_284310_().m_60978_(2.5F).m_60955_(), 1, 2.0D, 1);
   }

   public <T extends BlockEntity> BlockEntityTicker<T> m_142354_(Level level, BlockState state, BlockEntityType<T> blockEntityType) {
      // A ticker is returned only when the requested type is the registered INFUSER type; the
      // helper gives null for any other type, so unrelated block entities never tick here.
      return m_152132_(blockEntityType, (BlockEntityType)TileEntityRegistration.INFUSER.get(), (level1, pos, state1, blockEntity) -> {
         InfuserTileEntity.serverTick(level1, pos, state1, (InfuserTileEntity)blockEntity);
      });
   }

   public int getLightEmission(BlockState state, BlockGetter world, BlockPos pos) {
      InfuserTileEntity infuser = (InfuserTileEntity)world.m_7702_(pos);
      // Light level is 15 while the tile reports running and 0 otherwise, including when no tile
      // exists at this position.
      return infuser != null && infuser.isRunning() ? 15 : 0;
   }

   public void m_6810_(BlockState newState, Level world, BlockPos pos, BlockState oldState, boolean isMoving) {
      // Runs only when the block itself changes, not for a state change of the same block, so
      // contents are not dropped on ordinary state updates.
      if (!newState.m_60713_(oldState.m_60734_())) {
         InfuserTileEntity tile = BlockHelper.getTileEntity(InfuserTileEntity.class, world, pos);
         if (tile != null) {
            Containers.m_19010_(world, pos, tile.getInfuserItemStacks());
            // The tile is cleared after its stacks are dropped, so it no longer holds the items
            // now in the world.
            tile.m_6211_();
         }

         super.m_6810_(newState, world, pos, oldState, isMoving);
      }
   }

   public InteractionResult m_6227_(BlockState state, Level world, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hit) {
      if (!world.m_5776_() && hand != InteractionHand.OFF_HAND) {
         // The clicked part's position, as a mutable copy, is turned into the base position where
         // the tile lives.
         pos = findBaseBlock(world, pos.m_122032_(), state);
         InfuserTileEntity infuser = BlockHelper.getTileEntity(InfuserTileEntity.class, world, pos);
         if (infuser != null) {
            ((ServerPlayer)player).openMenu(infuser, pos);
         }

         return InteractionResult.SUCCESS;
      } else {
         return InteractionResult.SUCCESS;
      }
   }

   protected Optional<BlockEntity> getTileEntity(BlockPos pos, BlockState state) {
      // Supplies the tile that MultiBlock creates for the infuser.
      return Optional.of(new InfuserTileEntity(pos, state));
   }
}
