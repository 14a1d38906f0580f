/*
 * Contract for looking up players' research storage asynchronously by UUID, with blocking
 * convenience methods layered on top.
 */
package com.pixelmonmod.pixelmon.api.storage.research.manager;

import com.pixelmonmod.pixelmon.api.storage.research.ResearchStorage;

import java.util.UUID;
import java.util.concurrent.CompletableFuture;

import javax.annotation.Nullable;

import net.minecraft.server.level.ServerPlayer;

public interface ResearchStorageManager {
    Iterable<ResearchStorage> getAllCachedStorages();

    void clearAll();

    /**
     * Blocks the calling thread with join until the storage is ready. join throws if the future
     * completed exceptionally, and implementations may complete it with null.
     */
    @Nullable
    default ResearchStorage getStorageNow(ServerPlayer player) {
        return getStorage(player).join();
    }

    default CompletableFuture<ResearchStorage> getStorage(ServerPlayer player) {
        return getStorage(player.m_20148_());
    }

    @Nullable
    default ResearchStorage getStorageNow(UUID uuid) {
        return getStorage(uuid).join();
    }

    CompletableFuture<ResearchStorage> getStorage(UUID uuid);

    void invalidateCache(ResearchStorage storage);
}
