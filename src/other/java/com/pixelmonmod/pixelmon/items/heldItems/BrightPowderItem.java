/*
 * Held item whose target-side battle hook scales the second move stat by 10/11, and whose
 * use-on-block action places a block only for the lax_incense instance; every other instance
 * defers to the parent. Placement goes through placeBlockAt, which sets the state and runs the
 * block's follow-up and an advancement trigger, with getBlock supplying the block linked to this
 * item.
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
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockState;

public class BrightPowderItem extends HeldItem {

    /**
     * The constructor takes the enum entry, so several held items can share this class.
     */
    public BrightPowderItem(EnumHeldItems helditem) {
        super(helditem, new Properties());
    }

    @Override
    public int[] modifyPowerAndAccuracyTarget(int[] modifiedMoveStats, PixelmonWrapper user, PixelmonWrapper target, Attack attack) {
        // Values of 0 or below stay unchanged; e.g. 100 * (10 / 11.0) = 90.9, truncated to 90 by
        // the compound assignment.
        if (modifiedMoveStats[1] > 0) {
            modifiedMoveStats[1] *= 10 / 11.0;
        }
        return modifiedMoveStats;
    }

    @Override
    public net.minecraft.world.InteractionResult m_6225_(UseOnContext context) {
        Level world = context.m_43725_();
        Player player = context.m_43723_();
        InteractionHand hand = context.m_43724_();
        Direction facing = context.m_43719_();
        BlockPos pos = context.m_8083_();
        net.minecraft.world.level.block.state.BlockState blockstate = world.m_8055_(pos);
        BlockPlaceContext BPC = new BlockPlaceContext(context);

        // Instances other than lax_incense keep the parent behaviour.
        if (this != PixelmonItems.lax_incense) {
            return super.m_6225_(context);
        }

        // If the clicked state's check fails for this context, placement is tried one position
        // over along the clicked face.
        if (!blockstate.m_60629_(BPC)) {
            pos = pos.m_121945_(facing);
        }
        ItemStack itemStack = player.m_21120_(hand);
        // The hand stack must be non-empty and pass the player's check at pos, and the state at
        // the possibly moved pos must pass the same context check.
        if (!itemStack.m_41619_() && player.m_36204_(pos, facing, itemStack) && world.m_8055_(pos).m_60629_(BPC)) {
            net.minecraft.world.level.block.state.BlockState newBlockState = this.getBlock().m_5573_(BPC);
            if (this.placeBlockAt(itemStack, player, world, pos, newBlockState)) {
                newBlockState = world.m_8055_(pos);
                net.minecraft.world.level.block.SoundType soundtype = newBlockState.m_60734_().getSoundType(newBlockState, world, pos, player);
                // The sound comes from the block actually in the world after placement, with its
                // first value averaged with 1.0 and its second scaled by 0.8.
                world.m_5594_(player, pos, soundtype.m_56777_(), net.minecraft.sounds.SoundSource.BLOCKS, (soundtype.m_56773_() + 1.0F) / 2.0F, soundtype.m_56774_() * 0.8F);
                // The stack changes by 1 only when placeBlockAt reports success.
                itemStack.m_41774_(1);
            }

            // SUCCESS is returned once the checks pass, even when placeBlockAt returned false.
            return net.minecraft.world.InteractionResult.SUCCESS;
        } else {
            return net.minecraft.world.InteractionResult.FAIL;
        }
    }

    private boolean placeBlockAt(ItemStack stack, Player player, Level world, BlockPos pos, net.minecraft.world.level.block.state.BlockState newState) {
        // Flag 11 is passed to the world's set call; a false result skips all follow-up.
        if (!world.m_7731_(pos, newState, 11)) {
            return false;
        } else {
            net.minecraft.world.level.block.state.BlockState state = world.m_8055_(pos);
            // The follow-up and trigger run only when the block now at pos matches this item's
            // block, and only a ServerPlayer gets the trigger; true is returned either way.
            if (state.m_60734_() == this.getBlock()) {
                this.getBlock().m_6402_(world, pos, state, player, stack);
                if (player instanceof ServerPlayer) {
                    CriteriaTriggers.f_10591_.m_285767_((ServerPlayer) player, pos, stack);
                }
            }

            return true;
        }
    }

    /**
     * Looked up from the registration table on each call rather than stored.
     */
    public Block getBlock() {
        return BlockRegistration.getBlockFromItem(this);
    }
}
