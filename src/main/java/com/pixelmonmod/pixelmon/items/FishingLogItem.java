/*
 * Item whose use sends the player an OpenScreenPacket for EnumGuiScreen.FishingLogMenu, carrying
 * the menu data that FormLogRegistry builds for that player.
 */
package com.pixelmonmod.pixelmon.items;

import com.pixelmonmod.pixelmon.api.config.FormLogRegistry;
import com.pixelmonmod.pixelmon.comm.packetHandlers.OpenScreenPacket;
import com.pixelmonmod.pixelmon.enums.EnumGuiScreen;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class FishingLogItem extends PixelmonItem {
    public FishingLogItem() {
        super((new Item.Properties()).m_41487_(1));
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level world, Player playerIn, InteractionHand hand) {
        // The packet and the ServerPlayer cast happen only when world.f_46443_ is false; the other
        // side skips them but still returns SUCCESS with the held stack.
        if (!world.f_46443_) {
            OpenScreenPacket.open(playerIn, EnumGuiScreen.FishingLogMenu, FormLogRegistry.getMenuData((ServerPlayer) playerIn));
        }

        return new InteractionResultHolder(InteractionResult.SUCCESS, playerIn.m_21120_(hand));
    }
}
