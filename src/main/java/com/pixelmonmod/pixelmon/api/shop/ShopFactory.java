/*
 * Tracks the one shop each player has open, in a static concurrent map keyed by the player's
 * m_20148_ value. ShopBuilder.send passes through addShop, and getShop and removeShop read and
 * clear that entry later.
 */
package com.pixelmonmod.pixelmon.api.shop;

import com.pixelmonmod.pixelmon.api.util.helpers.NetworkHelper;
import com.pixelmonmod.pixelmon.comm.packetHandlers.npc.ShopOpenPacket;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.server.level.ServerPlayer;

import org.jetbrains.annotations.Nullable;

public class ShopFactory {

    /**
     * A second addShop for the same player replaces the earlier builder.
     */
    private static final Map<UUID, ShopBuilder> OPEN_SHOPS = new ConcurrentHashMap<>();

    private ShopFactory() {
        throw new UnsupportedOperationException("Cannot instantiate ShopFactory");
    }

    @Nullable
    public static ShopBuilder getShop(ServerPlayer player) {
        return OPEN_SHOPS.get(player.m_20148_());
    }

    public static void removeShop(ServerPlayer player) {
        OPEN_SHOPS.remove(player.m_20148_());
    }

    public static void addShop(ShopBuilder builder, ServerPlayer... players) {
        for (ServerPlayer player : players) {
            // Stored before the packet is sent, so getShop already returns this builder once
            // sending starts.
            OPEN_SHOPS.put(player.m_20148_(), builder);
            NetworkHelper.sendPacket(player, new ShopOpenPacket(builder));
        }
    }

    public static ShopBuilder builder() {
        return new ShopBuilder();
    }

}
