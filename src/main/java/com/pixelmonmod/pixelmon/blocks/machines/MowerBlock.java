/*
 * A single-block mower machine, seven pixels tall, whose MowerTileEntity is opened as a menu on
 * use. When the block is replaced by a different block, the tile's contents are dropped and
 * cleared. It renders as a normal model, lets sky light through, and is fully bright.
 */
package com.pixelmonmod.pixelmon.blocks.machines;

import com.pixelmonmod.pixelmon.api.util.helpers.BlockHelper;
import com.pixelmonmod.pixelmon.blocks.tileentity.MowerTileEntity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.Containers;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

import org.jetbrains.annotations.Nullable;

public class MowerBlock extends BlockMachine {
   /**
    * Measured in pixels, 16 wide and deep by 7 high, so under half a block tall.
    */
   private static final VoxelShape SHAPE = Block.m_49796_(0.0D, 0.0D, 0.0D, 16.0D, 7.0D, 16.0D);

   public InteractionResult m_6227_(BlockState state, Level world, BlockPos pos, Player player, InteractionHand handIn, BlockHitResult hit) {
      // Runs on both sides with no hand or side check; the block entity at pos is cast and passed
      // to the player as the menu provider.
      MowerTileEntity mower = (MowerTileEntity)world.m_7702_(pos);
      player.m_5893_(mower);
      return InteractionResult.SUCCESS;
   }

   @Nullable
   public BlockEntity m_142194_(BlockPos blockPos, BlockState blockState) {
      return new MowerTileEntity(blockPos, blockState);
   }

   public RenderShape m_7514_(BlockState state) {
      return RenderShape.MODEL;
   }

   public void m_6810_(BlockState newState, Level world, BlockPos pos, BlockState oldState, boolean isMoving) {
      // Only a change to a different block drops the contents; property-only changes keep the tile
      // intact.
      if (!newState.m_60713_(oldState.m_60734_())) {
         MowerTileEntity tile = BlockHelper.getTileEntity(MowerTileEntity.class, world, pos);
         if (tile != null) {
            Containers.m_19010_(world, pos, tile.getContents());
            // Clearing after dropping leaves the tile empty, so the items now exist only in the
            // world.
            tile.m_6211_();
         }

         super.m_6810_(newState, world, pos, oldState, isMoving);
      }
   }

   @OnlyIn(Dist.CLIENT)
   public float getShadeBrightness(BlockState state, LevelReader world, BlockPos pos) {
      return 1.0F;
   }

   public boolean m_7420_(BlockState state, BlockGetter world, BlockPos pos) {
      // Sky light passes down through the mower instead of being blocked by it.
      return true;
   }

   public VoxelShape m_5940_(BlockState state, BlockGetter world, BlockPos pos, CollisionContext context) {
      // Gives the low slab outline used for targeting, and for collision since that shape is not
      // overridden here.
      return SHAPE;
   }
}
