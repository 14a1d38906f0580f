/*
 * On use, the server checks every block in a cube reaching RANGE blocks out from the player's
 * block for Poké chest blocks. It keeps the straight-line distance to the closest one and sends it
 * in chat, rounded up, or sends a nothing-found message.
 */
package com.pixelmonmod.pixelmon.items;

import com.pixelmonmod.pixelmon.blocks.PokeChestBlock;
import com.pixelmonmod.pixelmon.comm.ChatHandler;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

/**
 * Dowsing machine: tells the player how far the nearest Poké loot chest is, within
 * {@link #RANGE} blocks.
 */
public class ItemFinderItem extends PixelmonItem {

    /**
     * This is half the side of the scanned cube. With 16, a use checks 33 × 33 × 33 = 35,937
     * positions.
     */
    public static final int RANGE = 16;

    public ItemFinderItem() {
        super(new Item.Properties().m_41487_(1));
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level world, Player player, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);
        // The client does no scan and sends no chat; it only reports success.
        if (world.f_46443_) {
            return new InteractionResultHolder<>(InteractionResult.SUCCESS, stack);
        }
        BlockPos center = player.m_20183_();
        // -1 means no chest has been found yet, since any real distance is zero or more.
        double nearest = -1;
        for (int x = -RANGE; x <= RANGE; x++) {
            for (int y = -RANGE; y <= RANGE; y++) {
                for (int z = -RANGE; z <= RANGE; z++) {
                    BlockPos pos = center.m_7918_(x, y, z);
                    if (world.m_8055_(pos).m_60734_() instanceof PokeChestBlock) {
                        // This is the distance from the player's block in blocks, so a chest at
                        // offset (3, 4, 0) gives 5.0. Cube corners are about 27.7 away, so chests
                        // farther than RANGE still count.
                        double distance = Math.sqrt(x * x + y * y + z * z);
                        if (nearest < 0 || distance < nearest) {
                            nearest = distance;
                        }
                    }
                }
            }
        }
        if (nearest < 0) {
            ChatHandler.sendChat(player, "pixelmon.items.itemfinder.nothing");
        } else {
            // Rounded up before sending, so 5.1 is shown as 6.
            ChatHandler.sendChat(player, "pixelmon.items.itemfinder.found", (int) Math.ceil(nearest));
        }
        return new InteractionResultHolder<>(InteractionResult.SUCCESS, stack);
    }
}
