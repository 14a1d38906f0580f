/*
 * Caches each player's equipped mega item in a shared map keyed by UUID. The cache is filled from
 * the party at login, updated through updatePlayerMegaItem and emptied at logout. Readers get None
 * whenever no entry exists.
 */
package com.pixelmonmod.pixelmon.listener;

import com.google.common.collect.Maps;
import com.pixelmonmod.pixelmon.api.storage.PlayerPartyStorage;
import com.pixelmonmod.pixelmon.api.storage.StorageProxy;
import com.pixelmonmod.pixelmon.enums.EnumMegaItem;

import java.util.Map;
import java.util.UUID;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

/**
 * Keeps the mega item each player has equipped (bracelet or Dynamax band), so battle screens and
 * renderers can ask for it by player without loading the party.
 */
public class EntityPlayerExtension {

    /**
     * A concurrent map, so it can be read and written from different threads without extra
     * locking.
     */
    private static final Map<UUID, EnumMegaItem> MEGA_ITEMS = Maps.newConcurrentMap();

    /**
     * A null player and a player with no entry both give None, so callers never receive null.
     */
    public static EnumMegaItem getPlayerMegaItem(Player player) {
        if (player == null) {
            return EnumMegaItem.None;
        }
        return MEGA_ITEMS.getOrDefault(player.m_20148_(), EnumMegaItem.None);
    }

    public static void updatePlayerMegaItem(Player player, EnumMegaItem megaItem) {
        if (player == null) {
            return;
        }
        // A null item is stored as None, which keeps null out of the map.
        MEGA_ITEMS.put(player.m_20148_(), megaItem == null ? EnumMegaItem.None : megaItem);
    }

    @SubscribeEvent
    public static void onPlayerLogin(PlayerEvent.PlayerLoggedInEvent event) {
        if (!(event.getEntity() instanceof ServerPlayer player)) {
            return;
        }
        // When no party is loaded, no entry is made and the getter falls back to None.
        PlayerPartyStorage party = StorageProxy.getPartyNow(player);
        if (party != null) {
            updatePlayerMegaItem(player, party.getMegaItem());
        }
    }

    @SubscribeEvent
    public static void onPlayerLogout(PlayerEvent.PlayerLoggedOutEvent event) {
        // Removing the entry keeps the map to players who are online. There is no ServerPlayer
        // check here, unlike login.
        MEGA_ITEMS.remove(event.getEntity().m_20148_());
    }
}
