/*
 * Lets a shard item either add pieces to an orb block or place a new orb. The constructor maps the
 * shard type to the red or blue orb block, and any other type to a fallback Blocks constant. The
 * use handler reads the level, player, position, hand and face from the UseOnContext. On an orb of
 * the matching block, it adds a piece to that block's OrbTileEntity until the count passes 9. Used
 * on a top face, it places the orb one block higher, facing per the player.
 */
package com.pixelmonmod.pixelmon.items;

import com.pixelmonmod.pixelmon.api.registries.PixelmonBlocks;
import com.pixelmonmod.pixelmon.blocks.OrbBlock;
import com.pixelmonmod.pixelmon.blocks.tileentity.OrbTileEntity;
import com.pixelmonmod.pixelmon.enums.items.EnumOrbShard;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;

public class ShardItem extends PixelmonItem {

   public ShardItem(EnumOrbShard shardType) {
      super(new Properties());
      this.shardType = shardType;
      Block block;
      // Only RED and BLUE get an orb block; every other shard type gets the fallback, which makes
      // the use handler a no-op.
      switch(shardType) {
         case RED:
            block = PixelmonBlocks.red_orb;
            break;
         case BLUE:
            block = PixelmonBlocks.blue_orb;
            break;
         default:
            block = Blocks.f_50016_;
      }

      this.block = block;
   }

   @Override
   public InteractionResult m_6225_(UseOnContext context) {
      Level world = context.m_43725_();
      // While the level's f_46443_ flag is set, SUCCESS is returned with no changes, so all edits
      // happen on the other side.
      if (world.f_46443_) {
         return InteractionResult.SUCCESS;
      }
      else if (this.block != Blocks.f_50016_) {
         Player player = context.m_43723_();
         BlockPos pos = context.m_8083_();
         InteractionHand hand = context.m_43724_();
         Direction facing = context.m_43719_();
         ItemStack stack = player.m_21120_(hand);
         Block groundBlock = world.m_8055_(pos).m_60734_();
         // Used on an orb of this shard's own colour, the shard goes into that orb instead of
         // placing a new one.
         if(groundBlock == this.block) {
            try {
               OrbTileEntity tile = (OrbTileEntity)world.m_7702_(pos);
               // An orb counts as full once it holds more than 9 pieces. At 9 pieces one more use
               // makes 10 and plays the completion sound, and any later use returns FAIL.
               if (tile.getPieces() > 9) {
                  return InteractionResult.FAIL;
               } else if(player.m_36204_(pos, facing, stack)) {
                  tile.addPiece();
                  world.m_5594_(null, pos, SoundEvents.f_11986_, SoundSource.BLOCKS, 1.0F, 10.0F);
                  // the orb has just been completed
                  if(tile.getPieces() > 9) {
                     world.m_5594_(null, pos, SoundEvents.f_11942_, SoundSource.BLOCKS, 1.0F, 2.0F);
                  }

                  if(!player.m_7500_()) {
                     stack.m_41774_(1);
                  }

                  return InteractionResult.SUCCESS;
               } else {
                  return InteractionResult.FAIL;
               }
            } catch (ClassCastException cce) {
               cce.printStackTrace();
               world.m_7471_(pos, false);
               return InteractionResult.PASS;
            }
         }
         else if(facing == Direction.UP && world.m_8055_(pos.m_7494_()).m_204336_(BlockTags.f_278394_) &&
                 player.m_36204_(pos.m_7494_(), facing, stack)) {
            // The new orb's FACING property is taken from the player.
            world.m_46597_(pos.m_7494_(), this.block.m_49966_().m_61124_(OrbBlock.FACING,
            player.m_6374_()));
            if(!player.m_7500_()) {
               stack.m_41774_(1);
            }
            return InteractionResult.SUCCESS;
         } else {
            return InteractionResult.FAIL;
         }
      } else {
         // Shards mapped to the fallback block change nothing but still report SUCCESS.
         return InteractionResult.SUCCESS;
      }
   }

   public final EnumOrbShard shardType;
   public final Block block;
}
