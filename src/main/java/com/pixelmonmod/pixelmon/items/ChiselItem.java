package com.pixelmonmod.pixelmon.items;

import com.pixelmonmod.pixelmon.api.config.PixelmonConfigProxy;
import com.pixelmonmod.pixelmon.api.util.helpers.PlayerHelper;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;

/**
 * Opens the statue editor when used on a statue, for players with pixelmon.chisel.use while the
 * items config allows chisels.
 */
public class ChiselItem extends PixelmonItem {

    public ChiselItem() {
        super(new Item.Properties().m_41487_(1).m_41497_(Rarity.EPIC));
    }

    public static boolean checkPermission(ServerPlayer player) {
        return PixelmonConfigProxy.getItems().isAllowChisels() && PlayerHelper.hasPermission(player, "pixelmon.chisel.use");
    }
}
