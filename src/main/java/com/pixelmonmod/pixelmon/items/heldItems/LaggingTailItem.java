/*
 * Covers two uses of one item class: in battle it lowers the holder's move priority, and when the
 * instance is full_incense, using it on a block places that item's registered block. Placement
 * works out a target position, places the block through placeBlockAt, plays the block's placement
 * sound and takes one item from the stack. getBlock looks the block up from the item each time it
 * is called.
 */
package com.pixelmonmod.pixelmon.items.heldItems;

import com.pixelmonmod.pixelmon.api.registries.PixelmonItems;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.enums.heldItems.EnumHeldItems;
import com.pixelmonmod.pixelmon.init.registry.BlockRegistration;
import com.pixelmonmod.pixelmon.items.HeldItem;
import com.pixelmonmod.pixelmon.tools.MutableBoolean;

import net.minecraft.advancements.CriteriaTriggers;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockState;

public class LaggingTailItem extends HeldItem {
    public LaggingTailItem(EnumHeldItems itemType) {
        super(itemType, new Item.Properties().m_41497_(Rarity.UNCOMMON));
    }

    @Override
    public float modifyPriority(PixelmonWrapper pokemon, float priority, MutableBoolean fractional) {
        if (fractional.isTrue()) return priority;
        else return priority - 0.2F;
    }

    @Override
    public InteractionResult m_6225_(UseOnContext context) {
        Level worldIn = context.m_43725_();
        Player player = context.m_43723_();
        InteractionHand hand = context.m_43724_();
        Direction facing = context.m_43719_();
        BlockPos pos = context.m_8083_();
        BlockState iblockstate = worldIn.m_8055_(pos);
        BlockPlaceContext blockUseOnContext = new BlockPlaceContext(context);
        // Every instance other than full_incense falls back to the parent behaviour, so the
        // placement code below runs only for that one item.
        if (this != PixelmonItems.full_incense) return super.m_6225_(context);
        // When the clicked block's state rejects this placement, the target becomes the
        // neighbouring position on the side of the clicked face.
        if (!iblockstate.m_60629_(blockUseOnContext)) {
            pos = pos.m_121945_(facing);
        }
        ItemStack itemstack = player.m_21120_(hand);
        if (!itemstack.m_41619_() && player.m_36204_(pos, facing, itemstack)) {
            if (worldIn.m_8055_(pos).m_60629_(blockUseOnContext)) {
                BlockState iblockstate1 = this.getBlock().m_5573_(blockUseOnContext);
                // The stack shrinks and the sound plays only if the block was actually set.
                // SUCCESS is still returned when placement fails at this step.
                if (placeBlockAt(itemstack, player, worldIn, pos, iblockstate1)) {
                    iblockstate1 = worldIn.m_8055_(pos);
                    SoundType soundtype = iblockstate1.m_60734_().getSoundType(iblockstate1, worldIn, pos, player);
                    // Volume is averaged toward 1 and pitch lowered by a fifth: a sound type with
                    // volume 1.0 and pitch 1.0 plays at 1.0 and 0.8.
                    worldIn.m_5594_(player, pos, soundtype.m_56777_(), SoundSource.BLOCKS, (soundtype.m_56773_() + 1.0F) / 2.0F, soundtype.m_56774_() * 0.8F);
                    itemstack.m_41774_(1);
                }
                return InteractionResult.SUCCESS;
            } else {
                return InteractionResult.FAIL;
            }
        } else {
            return InteractionResult.FAIL;
        }
    }

    private boolean placeBlockAt(ItemStack stack, Player player, Level world, BlockPos pos, BlockState newState) {
        // Flag 11 combines the flags 1, 2 and 8. If setting the state fails, nothing else happens
        // and false is returned.
        if (!world.m_7731_(pos, newState, 11)) {
            return false;
        } else {
            BlockState state = world.m_8055_(pos);
            // The follow-up call and the advancement trigger run only if the block now at pos is
            // this item's block. The advancement trigger fires only for server-side players.
            if (state.m_60734_() == this.getBlock()) {
                this.getBlock().m_6402_(world, pos, state, player, stack);
                if (player instanceof ServerPlayer) {
                    CriteriaTriggers.f_10591_.m_285767_((ServerPlayer) player, pos, stack);
                }
            }
            return true;
        }
    }

    public Block getBlock() {
        return BlockRegistration.getBlockFromItem(this);
    }

}
