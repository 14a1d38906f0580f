/*
 * Flips a boolean "Activated" flag in the stack's tag each time the item is used while f_46443_ is
 * false, and tells the player the new state in chat. isActivated reads that flag, and m_5812_
 * returns it.
 */
package com.pixelmonmod.pixelmon.items;

import com.pixelmonmod.pixelmon.comm.ChatHandler;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

/**
 * Exp. All: while switched on (right-click toggles it) the whole party shares battle experience.
 */
public class ExpAllItem extends PixelmonItem {

    private static final String ACTIVATED = "Activated";

    public ExpAllItem() {
        super(new Item.Properties().m_41487_(1));
    }

    public static boolean isActivated(ItemStack stack) {
        // A stack with no tag counts as off, so the first use turns it on.
        return stack.m_41782_() && stack.m_41783_().m_128471_(ACTIVATED);
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level world, Player player, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);
        if (!world.f_46443_) {
            // The new state is the opposite of the current flag, so repeated uses alternate on and
            // off.
            boolean activated = !isActivated(stack);
            stack.m_41784_().m_128379_(ACTIVATED, activated);
            ChatHandler.sendChat(player, activated ? "pixelmon.items.expallon" : "pixelmon.items.expalloff");
        }
        return new InteractionResultHolder<>(InteractionResult.SUCCESS, stack);
    }

    @Override
    public boolean m_5812_(ItemStack stack) {
        // Returns the same flag that use flips, so the result changes with each toggle.
        return isActivated(stack);
    }
}
