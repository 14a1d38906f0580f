/*
 * A two-block-tall shrine whose bottom half holds the block entity and renders the model, while
 * the top half is an invisible partner with a full hitbox. Placement creates the bottom half, and
 * m_6807_ then adds the top half above it. A right-click on either half is routed to the bottom
 * half's IlexShrineTileEntity. Breaking either half removes the other. Both halves share FACING
 * and USED, because the top state is copied from the bottom one.
 */
package com.pixelmonmod.pixelmon.blocks.machines;

import com.pixelmonmod.pixelmon.api.registries.PixelmonBlocks;
import com.pixelmonmod.pixelmon.api.util.helpers.BlockHelper;
import com.pixelmonmod.pixelmon.blocks.GenericRotatableModelBlock;
import com.pixelmonmod.pixelmon.blocks.enums.EnumBlockPos;
import com.pixelmonmod.pixelmon.blocks.tileentity.IlexShrineTileEntity;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.block.state.properties.EnumProperty;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

public class IlexShrineBlock extends GenericRotatableModelBlock {
   /**
    * Marks which half a state is. Tile creation, rendering and interaction all branch on this
    * value, so every shrine state must carry it.
    */
   public static final EnumProperty<EnumBlockPos> BLOCKPOS = EnumProperty.m_61587_("blockpos", EnumBlockPos.class);
   /**
    * Starts false at placement and is copied to the top half; nothing in this class reads it.
    */
   public static final BooleanProperty USED = BooleanProperty.m_61465_("used");

   public IlexShrineBlock() {
      // A hardness of -1 makes the block unbreakable by mining, and 99999 blast resistance keeps
      // explosions from removing it.
      super(BlockBehaviour.Properties.m_284310_().m_60955_().m_60913_(-1.0F, 99999.0F));
   }

   protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
      super.m_7926_(builder);
      // Both properties must be added next to the parent's, or the m_61124_ calls that set them
      // would throw for an unknown property.
      builder.m_61104_(new Property[]{BLOCKPOS, USED});
   }

   @Nullable
   public BlockState m_5573_(BlockPlaceContext context) {
      // Placement gives the bottom half, facing the placer and with USED false, only when the
      // space above can be replaced. The top half is added later in m_6807_.
      if (!context.m_43725_().m_8055_(context.m_8083_().m_7494_()).m_60629_(context)) {
         // Returning null cancels the placement, so no half-built shrine is left when the block
         // above is solid.
         return null;
      }
      return this.m_49966_().m_61124_(FACING, context.m_8125_()).m_61124_(BLOCKPOS, EnumBlockPos.BOTTOM).m_61124_(USED, false);
   }

   public ItemStack getCloneItemStack(BlockState state, HitResult target, BlockGetter world, BlockPos pos, Player player) {
      // Pick-block on either half yields the same shrine item.
      return new ItemStack(Item.m_41439_(PixelmonBlocks.ilex_shrine));
   }

   /**
    * Only the bottom half gets a tile entity, which gives one tile per shrine; the top half
    * returns null.
    */
   public BlockEntity m_142194_(BlockPos blockPos, BlockState blockState) {
      if (blockState.m_61143_(BLOCKPOS) == EnumBlockPos.BOTTOM) {
         return new IlexShrineTileEntity(blockPos, blockState);
      }

      return null;
   }

   public InteractionResult m_6227_(BlockState state, Level world, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hit) {
      ItemStack heldItem = player.m_21120_(hand);
      // Only the server acts, and only for the main hand; the client and off-hand calls return
      // SUCCESS without doing anything.
      if (!world.f_46443_ && hand != InteractionHand.OFF_HAND) {
         // The tile entity lives in the bottom half
         if (state.m_61143_(BLOCKPOS) == EnumBlockPos.TOP) {
            pos = pos.m_7495_();
            state = world.m_8055_(pos);
         }

         IlexShrineTileEntity tile = BlockHelper.getTileEntity(IlexShrineTileEntity.class, world, pos);
         if (tile != null) {
            tile.activate(player, this, state, heldItem);
         }

         // The result depends only on creative mode: creative players get SUCCESS and others get
         // FAIL, even when activate has already run.
         return player.m_7500_() ? InteractionResult.SUCCESS : InteractionResult.FAIL;
      } else {
         return InteractionResult.SUCCESS;
      }
   }

   public void m_6807_(BlockState state, Level worldIn, BlockPos pos, BlockState oldState, boolean isMoving) {
      super.m_6807_(state, worldIn, pos, oldState, isMoving);
      if (state.m_61143_(BLOCKPOS) == EnumBlockPos.BOTTOM) {
         // The new top state is derived from the bottom one, so FACING and USED match. When that
         // top is placed, m_6807_ runs again but sees TOP, so nothing more is placed.
         worldIn.m_46597_(pos.m_7494_(), state.m_61124_(BLOCKPOS, EnumBlockPos.TOP));
      }

   }

   // Removes the other half of the shrine as well
   public void m_6786_(LevelAccessor worldIn, BlockPos pos, BlockState state) {
      super.m_6786_(worldIn, pos, state);
      if (state.m_61143_(BLOCKPOS) == EnumBlockPos.TOP) {
         worldIn.m_7471_(pos.m_7495_(), false);
         if (worldIn instanceof Level) {
            ((Level)worldIn).m_46747_(pos);
            ((Level)worldIn).m_46747_(pos.m_7495_());
         }
      } else {
         worldIn.m_7471_(pos.m_7494_(), false);
         if (worldIn instanceof Level) {
            ((Level)worldIn).m_46747_(pos);
            ((Level)worldIn).m_46747_(pos.m_7494_());
         }
      }

   }

   public RenderShape m_7514_(BlockState state) {
      // Only the bottom half draws the model, so the two-block model is drawn once and the top
      // half stays invisible.
      return state.m_61143_(BLOCKPOS).equals(EnumBlockPos.BOTTOM) ? RenderShape.MODEL : RenderShape.INVISIBLE;
   }

   public VoxelShape m_5940_(BlockState state, BlockGetter worldIn, BlockPos pos, CollisionContext context) {
      // Both halves use a full cube, so the invisible top half can still be clicked and targeted.
      return Shapes.m_83144_();
   }

   @OnlyIn(Dist.CLIENT)
   public float m_7749_(BlockState state, BlockGetter world, BlockPos pos) {
      // Full shade brightness keeps neighbouring faces from being darkened by this block.
      return 1.0F;
   }

   public int getLightEmission(BlockState state, BlockGetter world, BlockPos pos) {
      // Emits a constant light level of 1 from both halves.
      return 1;
   }
}
