package com.pixelmonmod.pixelmon.storage.extras;

import com.google.common.collect.Maps;

import java.util.Map;
import java.util.UUID;

import net.minecraft.world.entity.player.Player;

/**
 * The client's copy of how each player's extras are shown, as the server sent it.
 */
public class PlayerExtraDataStore {

    private static final Map<UUID, PixelExtrasData> DATA = Maps.newConcurrentMap();

    /**
     * Never null: a player the server has sent nothing about gets empty extras (not ready).
     */
    public static PixelExtrasData get(Player player) {
        // The empty entry is stored, so every caller shares it until set replaces it for that
        // UUID. Anyone still holding the old object doesn't see the update.
        return DATA.computeIfAbsent(player.m_20148_(), PixelExtrasData::new);
    }

    public static void set(UUID uuid, PixelExtrasData data) {
        DATA.put(uuid, data);
    }

    public static void clear() {
        DATA.clear();
    }
}
