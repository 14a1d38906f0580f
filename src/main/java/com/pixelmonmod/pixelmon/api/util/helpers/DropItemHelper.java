package com.pixelmonmod.pixelmon.api.util.helpers;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;

public class DropItemHelper {

    /**
     * Puts the stack in the player's inventory; whatever does not fit is dropped at the player.
     *
     * @param silent whether to leave the player's open container unrefreshed
     */
    public static void giveItemStack(ServerPlayer player, ItemStack stack, boolean silent) {
        if (stack == null || stack.m_41619_()) {
            return;
        }
        // A stack the inventory only partly takes is left holding the rest; that rest, or the
        // whole stack if adding failed, is dropped.
        if (!player.m_150109_().m_36054_(stack) || !stack.m_41619_()) {
            player.m_36176_(stack, false);
        }
        if (!silent) {
            // Refreshes the player's open container so the client sees the new items.
            player.f_36096_.m_38946_();
        }
    }
}
