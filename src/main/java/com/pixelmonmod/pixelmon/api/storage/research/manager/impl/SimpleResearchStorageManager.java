/*
 * Keeps loaded research storage per player in memory and loads missing ones asynchronously,
 * through the research save adapter on the save scheduler's executor. A second map holds in-flight
 * loads, so callers asking during a load share one future. Forge event handlers start a load when
 * a player's file loads, push the storage to the client on login, and save on logout and on level
 * saves.
 */
package com.pixelmonmod.pixelmon.api.storage.research.manager.impl;

import com.pixelmonmod.pixelmon.Pixelmon;
import com.pixelmonmod.pixelmon.api.storage.LoadingData;
import com.pixelmonmod.pixelmon.api.storage.StorageProxy;
import com.pixelmonmod.pixelmon.api.storage.research.ResearchStorage;
import com.pixelmonmod.pixelmon.api.storage.research.ResearchStorageProxy;
import com.pixelmonmod.pixelmon.api.storage.research.manager.ResearchStorageManager;
import com.pixelmonmod.pixelmon.api.util.helpers.NetworkHelper;
import com.pixelmonmod.pixelmon.comm.packetHandlers.research.ClearClientResearchPacket;

import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.level.LevelEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;

public class SimpleResearchStorageManager implements ResearchStorageManager {

    /**
     * Cache of finished loads; only loadStorage adds to it.
     */
    protected final Map<UUID, ResearchStorage> storages = new ConcurrentHashMap<>();
    protected final Map<UUID, LoadingData<ResearchStorage>> loadingStorages = new ConcurrentHashMap<>();
    private long lastWorldSave = System.currentTimeMillis();

    public SimpleResearchStorageManager() {}

    public void invalidateCache(ResearchStorage storage) {
        this.storages.remove(storage.getUniqueId());
    }
    /**
     * Checks the cache first, then any in-flight load, and only then starts a new load, so an
     * already loaded player gets an already-completed future.
     */
    public CompletableFuture<ResearchStorage> getStorage(UUID uuid) {
        ResearchStorage researchStorage = this.storages.get(uuid);
        if (researchStorage != null) return CompletableFuture.completedFuture(researchStorage);
        LoadingData<ResearchStorage> loadingData = loadingStorages.get(uuid);
        if (loadingData != null && loadingData.future() != null) return loadingData.future();
        return loadStorage(uuid).future();
    }

    protected LoadingData<ResearchStorage> loadStorage(UUID uuid) {
        // If the adapter throws, or returns null (which ConcurrentHashMap.put rejects), the
        // exceptionally stage logs it and the future completes with null instead of failing.
        CompletableFuture<ResearchStorage> future = CompletableFuture.supplyAsync(() -> ResearchStorageProxy.getSaveAdapter().load(uuid), ResearchStorageProxy.getSaveScheduler().getScheduler()).thenApply((researchStorage) -> {
            this.storages.put(uuid, researchStorage);
            return researchStorage;
        }).exceptionally((throwable) -> {
            Pixelmon.LOGGER.error("Failed to load research data for " + uuid, throwable);
            return null;
        });
        LoadingData<ResearchStorage> loading = new LoadingData<>(future);
        this.loadingStorages.put(uuid, loading);
        // Attached after the map entry is put, so it runs after the put even if loading already
        // finished. The two-argument remove drops only this exact entry.
        future.whenComplete((result, throwable) -> this.loadingStorages.remove(uuid, loading));
        return loading;
    }

    public Iterable<ResearchStorage> getAllCachedStorages() {
        // Returns a snapshot, so callers can iterate while loads add entries.
        return List.copyOf(storages.values());
    }

    public void clearAll() {
        this.storages.clear();
    }

    @SubscribeEvent(priority = EventPriority.HIGHEST)
    public void onPlayerLogin(PlayerEvent.PlayerLoggedInEvent event) {
        if (!(event.getEntity() instanceof ServerPlayer))
            return;
        // The clear packet is sent before updateAll runs for the loaded storage.
        getStorage((ServerPlayer) event.getEntity()).thenAccept(researchStorage -> {
            NetworkHelper.sendPacket(researchStorage.getOwner(), new ClearClientResearchPacket());
            researchStorage.updateAll();
        });
    }

    @SubscribeEvent(priority = EventPriority.HIGHEST)
    public void onPlayerLoad(PlayerEvent.LoadFromFile event) {
        if (!(event.getEntity() instanceof ServerPlayer))
            return;
        UUID uuid = event.getEntity().m_20148_();
        ResearchStorage data = this.storages.get(uuid);
        if (data == null) {
            // Starts loading early, so the login handler can find the storage cached or already in
            // flight.
            loadStorage(uuid);
        }
    }

    @SubscribeEvent(priority = EventPriority.MONITOR)
    public void onPlayerLogout(PlayerEvent.PlayerLoggedOutEvent event) {
        // Saves only if the storage is cached, and it stays in the cache afterwards.
        ResearchStorage party = this.storages.get(event.getEntity().m_20148_());
        if (party != null) ResearchStorageProxy.getSaveScheduler().save(party);
    }

    @SubscribeEvent
    public void onWorldSave(LevelEvent.Save event) {
        // Save events fire once per level; only run the bulk save once per second
        if (System.currentTimeMillis() - lastWorldSave < 1000L) return;
        // lastWorldSave starts at construction time, so an event within the first second after
        // construction is skipped too. For example, with events 300 ms and 1200 ms after the last
        // run, the first returns and the second runs.
        lastWorldSave = System.currentTimeMillis();
        // The loop runs on the general storage scheduler, and each storage save is handed to the
        // research save scheduler.
        StorageProxy.getSaveScheduler().getScheduler().execute(() -> {
            for (ResearchStorage party : this.storages.values()) {
                ResearchStorageProxy.getSaveScheduler().save(party);
            }
        });
    }
}
