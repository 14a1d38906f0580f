package com.pixelmonmod.pixelmon.storage.extras;

import com.google.common.collect.Maps;

import java.util.Map;
import java.util.UUID;

/**
 * The extras of every player seen since the start, by player UUID.
 */
public class PixelExtrasStorage {

    private static final Map<UUID, PixelExtrasData> DATA = Maps.newConcurrentMap();

    /**
     * Never null: a player without data gets an empty one.
     */
    public static PixelExtrasData getData(UUID uuid) {
        // The empty entry is stored too, so every caller gets the same object for a UUID until
        // setData replaces it.
        return DATA.computeIfAbsent(uuid, PixelExtrasData::new);
    }

    public static void setData(UUID uuid, PixelExtrasData data) {
        // Replaces any earlier object, and anyone still holding that one doesn't see the new data.
        DATA.put(uuid, data);
    }

    public static void clear() {
        DATA.clear();
    }
}
