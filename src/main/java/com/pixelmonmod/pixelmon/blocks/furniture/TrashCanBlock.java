/*
 * Defines a small trash can block. Using it on the server opens a chest-style menu backed by a new
 * 45-slot container that no field or tile entity keeps. The block also gives a narrow centred box
 * shape and creates a TrashCanTileEntity for each placed block.
 */
package com.pixelmonmod.pixelmon.blocks.furniture;

import com.pixelmonmod.pixelmon.blocks.GenericModelBlock;
import com.pixelmonmod.pixelmon.blocks.tileentity.TrashCanTileEntity;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.SimpleMenuProvider;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.ChestMenu;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

public class TrashCanBlock extends GenericModelBlock {
   public static final Component CONTAINER_TITLE;
   private static final AABB AABB;

   public TrashCanBlock() {
      super(Properties.m_284310_().m_60978_(1.0F).m_60918_(SoundType.f_56743_));
   }

   public InteractionResult m_6227_(BlockState state, Level world, BlockPos pos, Player player, InteractionHand hand, BlockHitResult HitResult) {
      // The menu is opened only when f_46443_ is false; otherwise the call goes to the parent's
      // handling and its result is returned unchanged.
      if (!world.f_46443_) {
         // Opens a fresh throwaway container each time, so anything put in is discarded
         player.m_5893_(new SimpleMenuProvider((containerId, playerInventory, menuPlayer) -> {
            return ChestMenu.m_39237_(containerId, playerInventory, new SimpleContainer(45));
         }, CONTAINER_TITLE));
         return InteractionResult.SUCCESS;
      } else {
         return super.m_6227_(state, world, pos, player, hand, HitResult);
      }
   }

   public VoxelShape m_5940_(BlockState state, BlockGetter worldIn, BlockPos pos, CollisionContext context) {
      // Built from AABB: 0.3 to 0.7 on both horizontal axes, which is a 0.4-wide column centred in
      // the block, and 0 to 0.5 high.
      return Shapes.m_83064_(AABB);
   }

   public BlockEntity m_142194_(BlockPos pos, BlockState state) {
      return new TrashCanTileEntity(pos, state);
   }

   static {
      // Menu title, built from this key rather than from fixed text.
      CONTAINER_TITLE = Component.m_237115_("container.trash_can");
      AABB = new AABB(0.30000001192092896D, 0.0D, 0.30000001192092896D, 0.699999988079071D, 0.5D, 0.699999988079071D);
   }
}
