/*
 * Holds the process-wide research storage manager, save scheduler and save adapter in static
 * fields, and forwards research storage lookups to the manager. Setters store values without
 * checks. Every lookup reads the manager through getStorageManager(), so setStorageManager must
 * run first, or the call on the null field throws a NullPointerException. Lookups by player or
 * UUID come in pairs: the @Nullable form returns a storage or null at once, and the other returns
 * a CompletableFuture.
 */
package com.pixelmonmod.pixelmon.api.storage.research;

import com.pixelmonmod.pixelmon.api.storage.research.manager.ResearchStorageManager;
import com.pixelmonmod.pixelmon.api.storage.research.save.ResearchStorageSaveAdapter;
import com.pixelmonmod.pixelmon.api.storage.research.save.ResearchStorageSaveScheduler;

import java.util.UUID;
import java.util.concurrent.CompletableFuture;

import javax.annotation.Nullable;

import net.minecraft.server.level.ServerPlayer;

/**
 * A class that can be used to easily access the different storage APIs
 */
public class ResearchStorageProxy {
    
    /**
     * Static and shared by all callers; each setter replaces the value for everyone.
     */
    private static ResearchStorageManager storageManager;
    private static ResearchStorageSaveScheduler saveScheduler;
    private static ResearchStorageSaveAdapter saveAdapter;

    private ResearchStorageProxy() {
        // Throwing stops an instance being made even through reflection.
        throw new UnsupportedOperationException("Static proxy class");
    }

    public static ResearchStorageManager getStorageManager() {
        return storageManager;
    }

    /**
     * Null is accepted and stored, after which every forwarding method fails.
     */
    public static void setStorageManager(ResearchStorageManager manager) {
        storageManager = manager;
    }

    public static ResearchStorageSaveScheduler getSaveScheduler() {
        return saveScheduler;
    }

    public static void setSaveScheduler(ResearchStorageSaveScheduler scheduler) {
        saveScheduler = scheduler;
    }

    public static ResearchStorageSaveAdapter getSaveAdapter() {
        return saveAdapter;
    }

    public static void setSaveAdapter(ResearchStorageSaveAdapter adapter) {
        saveAdapter = adapter;
    }
    

    // ResearchStorageManager

    public static Iterable<ResearchStorage> getAllCachedStorages() {
        // Forwarding methods add no logic, so caching behaviour comes entirely from the installed
        // manager.
        return getStorageManager().getAllCachedStorages();
    }

    public static void clearAll() {
        getStorageManager().clearAll();
    }

    public static void invalidateCache(ResearchStorage storage) {
        getStorageManager().invalidateCache(storage);
    }

    @Nullable
    public static ResearchStorage getStorageNow(ServerPlayer player) {
        return getStorageManager().getStorageNow(player);
    }

    public static CompletableFuture<ResearchStorage> getStorage(ServerPlayer player) {
        return getStorageManager().getStorage(player);
    }

    @Nullable
    public static ResearchStorage getStorageNow(UUID uuid) {
        return getStorageManager().getStorageNow(uuid);
    }

    public static CompletableFuture<ResearchStorage> getStorage(UUID uuid) {
        return getStorageManager().getStorage(uuid);
    }
}
