/*
 * Places a tumblestone block, chosen by colour, on top of the clicked block. This happens only on
 * the server, when planting is enabled in the general config and the stone is not raw. A raw stone
 * or a null colour reports success and places nothing.
 */
package com.pixelmonmod.pixelmon.items;

import com.pixelmonmod.pixelmon.api.config.PixelmonConfigProxy;
import com.pixelmonmod.pixelmon.api.registries.PixelmonBlocks;

import java.awt.Color;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

public class TumblestoneItem extends PixelmonItem {
   /**
    * Compared by reference in fromColour.
    */
   private Color color;
   private boolean raw;

   public TumblestoneItem(Color color, Properties properties) {
      this(color, false, properties);
   }

   public TumblestoneItem(Color color, boolean raw, Properties properties) {
      super(properties);
      this.color = color;
      this.raw = raw;
   }

   public InteractionResult m_6225_(UseOnContext context) {
      Level worldIn = context.m_43725_();
      Player playerIn = context.m_43723_();
      InteractionHand hand = context.m_43724_();
      Direction facing = context.m_43719_();
      BlockPos pos = context.m_8083_();
      ItemStack stack = playerIn.m_21120_(hand);
      // The client side and a null colour both return success with no effect.
      if (!worldIn.f_46443_ && this.color != null) {
         if (!PixelmonConfigProxy.getGeneral().isAllowPlanting()) {
            return InteractionResult.FAIL;
         } else if (!this.raw) {
            // Always targets the block above the clicked one, whatever face was clicked.
            pos = pos.m_7494_();
            if (!playerIn.m_36204_(pos, facing, stack)) {
               return InteractionResult.FAIL;
            } else if (stack.m_41613_() <= 0) {
               return InteractionResult.FAIL;
            } else if (worldIn.m_8055_(pos).m_60629_(new BlockPlaceContext(context))) {
               BlockState state = this.fromColour().m_49966_();
               // Flag 3 both updates neighbours and sends the change to clients.
               worldIn.m_7731_(pos, state, 3);
               // The state is read again so the block's placed-by hook sees what the level
               // actually stored.
               state = worldIn.m_8055_(pos);
               state.m_60734_().m_6402_(worldIn, pos, state, playerIn, stack);
               // Non-creative players use up one stone from the stack.
               if (!playerIn.m_7500_()) {
                  // With one stone left the hand slot is emptied instead of shrinking the stack.
                  if (stack.m_41613_() <= 1) {
                     playerIn.m_21008_(hand, ItemStack.f_41583_);
                  } else {
                     stack.m_41774_(1);
                  }
               }

               return InteractionResult.SUCCESS;
            } else {
               return InteractionResult.PASS;
            }
         } else {
            return InteractionResult.SUCCESS;
         }
      } else {
         return InteractionResult.SUCCESS;
      }
   }

   private Block fromColour() {
      // Reference comparison: only the Color.BLACK and Color.RED constants match, so any other
      // Color, even new Color(0, 0, 0), gives blue.
      if (this.color == Color.BLACK) {
         return PixelmonBlocks.black_tumblestone;
      } else {
         return this.color == Color.RED ? PixelmonBlocks.red_tumblestone : PixelmonBlocks.blue_tumblestone;
      }
   }

   public boolean isRaw() {
      return this.raw;
   }
}
