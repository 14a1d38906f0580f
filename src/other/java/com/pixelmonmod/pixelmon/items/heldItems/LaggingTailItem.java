/*
 * Held item that lowers its holder's move priority. For the full incense instance, it also places
 * its block when used on a block. The use hook works out a target position, places the block
 * through placeBlockAt, then plays the block's sound and takes one item from the held stack.
 * getBlock looks up the block tied to this item in BlockRegistration, and both the placement and
 * the block check rely on it.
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
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Lowers the holder's move priority so it moves last in its bracket.
 * The full incense variant can also be placed as a block.
 */
public class LaggingTailItem extends HeldItem {
    public LaggingTailItem(EnumHeldItems itemType) {
        super(itemType, new Item.Properties());
    }

    @Override
    public float modifyPriority(PixelmonWrapper pokemon, float priority, MutableBoolean triggered) {
        // Subtracting 0.2 keeps the holder inside its bracket: priority 0 becomes -0.2, which is
        // below other priority 0 moves but still above -1.
        return priority - 0.2f;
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

		// Every instance other than PixelmonItems.full_incense falls back to the parent's
		// behaviour.
		if (this != PixelmonItems.full_incense) return super.m_6225_(context);

		// When the clicked block fails the m_60629_ check, the target position is derived from the
		// clicked position and the clicked face instead.
		if (!iblockstate.m_60629_(blockUseOnContext)) {
			pos = pos.m_121945_(facing);
		}

		ItemStack itemstack = player.m_21120_(hand);

		// Placement needs a non-empty stack, a passing player check on pos and facing, and a
		// target block that passes m_60629_. If any of these fails, FAIL is returned.
		if (!itemstack.m_41619_() && player.m_36204_(pos, facing, itemstack)
				&& worldIn.m_8055_(pos).m_60629_(blockUseOnContext)) {
			BlockState iblockstate1 = this.getBlock().m_5573_(blockUseOnContext);
			// SUCCESS is returned even when placeBlockAt fails. The sound and the one-item
			// decrement happen only when it succeeds.
			if (this.placeBlockAt(itemstack, player, worldIn, pos, iblockstate1)) {
				iblockstate1 = worldIn.m_8055_(pos);
				SoundType soundtype = iblockstate1.m_60734_().getSoundType(iblockstate1, worldIn, pos, player);
				// The two floats are (m_56773_() + 1) / 2 and m_56774_() * 0.8, so inputs of 1.0
				// give 1.0 and 0.8.
				worldIn.m_5594_(player, pos, soundtype.m_56777_(), SoundSource.BLOCKS,
						(soundtype.m_56773_() + 1.0F) / 2.0F, soundtype.m_56774_() * 0.8F);
				itemstack.m_41774_(1);
			}
			return InteractionResult.SUCCESS;
		} else {
			return InteractionResult.FAIL;
		}
	}
    /**
     * Returns false only when the world rejects the new state. After a successful set, the block
     * callback runs only if the block now at pos is this item's block, and the advancement trigger
     * additionally needs a ServerPlayer.
     */
    private boolean placeBlockAt(ItemStack stack, Player player, Level world, BlockPos pos, BlockState newState) {
		if (!world.m_7731_(pos, newState, 11)) {
			return false;
		} else {
			BlockState state = world.m_8055_(pos);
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
