/*
 * Lowers the accuracy value of moves aimed at the holder. When the instance is the registered lax
 * incense item, it can also be placed in the world as a block. In battle,
 * modifyPowerAndAccuracyTarget scales the second entry of the move stats array in place. On use
 * against a block, the lax incense path picks a position, derives a block state from getBlock,
 * places it through placeBlockAt, uses the placed block's SoundType and updates the held stack.
 * Every other instance falls back to the parent behaviour.
 */
package com.pixelmonmod.pixelmon.items.heldItems;

import com.pixelmonmod.pixelmon.api.registries.PixelmonItems;
import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.enums.heldItems.EnumHeldItems;
import com.pixelmonmod.pixelmon.init.registry.BlockRegistration;
import com.pixelmonmod.pixelmon.items.HeldItem;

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

public class BrightPowderItem extends HeldItem {


    public BrightPowderItem(EnumHeldItems itemEnum){
        super(itemEnum, new Item.Properties().m_41497_(Rarity.UNCOMMON));
    }

    @Override
    public int[] modifyPowerAndAccuracyTarget(int[] modifiedMoveStats, PixelmonWrapper user, PixelmonWrapper target, Attack attack) {
        // Only positive values are scaled, and zero or negative entries pass through unchanged.
        // The compound assignment casts back to int and truncates, so 100 becomes 100 * 100 / 110
        // = 90.9, stored as 90.
        if(modifiedMoveStats[1] > 0) {
            modifiedMoveStats[1] *= (100.0 / 110.0);
        }
        return modifiedMoveStats;
    }



    @Override
    public InteractionResult m_6225_(UseOnContext context) {
        Level worldIn = context.m_43725_();
        Player player = context.m_43723_();
        InteractionHand hand = context.m_43724_();
        Direction facing = context.m_43719_();
        BlockPos pos = context.m_8083_();
        BlockState blockState = worldIn.m_8055_(pos);
        BlockPlaceContext blockUseOnContext = new BlockPlaceContext(context);
        // This is an identity check against the registered lax incense item, and for any other
        // instance the call goes straight to the parent.
        if(this == PixelmonItems.lax_incense) {
            if (!blockState.m_60629_(blockUseOnContext)) {
                pos = pos.m_121945_(facing);
            }
            ItemStack itemStack = player.m_21120_(hand);
            // All three checks must pass, and the last one re-reads the block state at the
            // possibly shifted position. Otherwise the use returns FAIL.
            if (!itemStack.m_41619_() &&
                    player.m_36204_(pos, facing, itemStack) &&
                    worldIn.m_8055_(pos).m_60629_(blockUseOnContext)) {
                // The state to place comes from the block linked to this item, using the same
                // placement context.
                BlockState targetState = this.getBlock().m_5573_(blockUseOnContext);
                // SUCCESS is returned once the checks pass, even when placeBlockAt reports false.
                // The sound and stack update run only after a successful placement.
                if (this.placeBlockAt(itemStack, player, worldIn, pos, targetState)) {
                    targetState = worldIn.m_8055_(pos);
                    SoundType soundType = targetState.m_60734_().getSoundType(targetState, worldIn, pos, player);
                    worldIn.m_5594_(player, pos, soundType.m_56777_(), SoundSource.BLOCKS, (soundType.m_56773_() + 1.0F) / 2.0F, soundType.m_56774_() * 0.8F);
                    itemStack.m_41774_(1);
                }
                return InteractionResult.SUCCESS;
            } else {
                return InteractionResult.FAIL;
            }
        }
        return super.m_6225_(context);

    }

    /**
     * Returns false when the world refuses the state set, and does nothing further in that case.
     * Otherwise it returns true.
     */
    private boolean placeBlockAt(ItemStack stack, Player player, Level world, BlockPos pos, BlockState newState) {
        if (!world.m_7731_(pos, newState, 11)) {
            return false;
        } else {
            BlockState state = world.m_8055_(pos);
            // The follow-up block call and the criteria trigger run only if the block now at the
            // position is this item's block. The trigger also fires only for a ServerPlayer.
            if (state.m_60734_() == this.getBlock()) {
                this.getBlock().m_6402_(world, pos, state, player, stack);
                if (player instanceof ServerPlayer) {
                    CriteriaTriggers.f_10591_.m_285767_((ServerPlayer)player, pos, stack);
                }
            }

            return true;
        }
    }

    /**
     * Looks up the block registered for this item, which the placement path depends on.
     */
    public Block getBlock() {
        return BlockRegistration.getBlockFromItem(this);
    }
}
