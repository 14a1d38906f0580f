/*
 * Holds the process-wide storage manager, save scheduler and save adapter in static fields, and
 * forwards each storage lookup to the manager. A setter fills each field and a getter returns it
 * unchanged. No setter checks its argument. Every forwarding method reads the manager through
 * getStorageManager(), so setStorageManager must run before any lookup, or the call on the null
 * field throws a NullPointerException. Lookups come in pairs: methods marked @Nullable return a
 * storage or null straight away, while their partners return a CompletableFuture that completes
 * with the storage.
 */
package com.pixelmonmod.pixelmon.api.storage;

import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.blocks.tileentity.PCTileEntity;

import java.util.UUID;
import java.util.concurrent.CompletableFuture;

import javax.annotation.Nullable;

import net.minecraft.server.level.ServerPlayer;

/**
 * A class that can be used to easily access the different storage APIs
 */
public class StorageProxy {
    
    /**
     * Static, so one value is shared by every caller; a later set call replaces the earlier one
     * for all of them.
     */
    private static StorageManager storageManager;
    private static StorageSaveScheduler saveScheduler;
    private static StorageSaveAdapter saveAdapter;

    private StorageProxy() {
        // Throwing here as well stops an instance being made through reflection, since the class
        // has only static members.
        throw new UnsupportedOperationException("Static proxy class");
    }

    public static StorageManager getStorageManager() {
        return storageManager;
    }

    /**
     * Any value is stored as given, including null, which makes the forwarding methods below fail.
     */
    public static void setStorageManager(StorageManager manager) {
        storageManager = manager;
    }

    public static StorageSaveScheduler getSaveScheduler() {
        return saveScheduler;
    }

    public static void setSaveScheduler(StorageSaveScheduler scheduler) {
        saveScheduler = scheduler;
    }

    public static StorageSaveAdapter getSaveAdapter() {
        return saveAdapter;
    }

    public static void setSaveAdapter(StorageSaveAdapter adapter) {
        saveAdapter = adapter;
    }


    // StorageManager

    public static Iterable<PokemonStorage> getAllCachedStorages() {
        // Each forwarding method adds no logic of its own, so caching and null results follow
        // whatever manager is installed.
        return getStorageManager().getAllCachedStorages();
    }

    public static void clearAll() {
        getStorageManager().clearAll();
    }

    public static void invalidateCache(PokemonStorage storage) {
        getStorageManager().invalidateCache(storage);
    }

    @Nullable
    public static PCStorage getPCForPlayerNow(ServerPlayer player) {
        return getStorageManager().getPCForPlayerNow(player);
    }

    public static CompletableFuture<PCStorage> getPCForPlayer(ServerPlayer player) {
        return getStorageManager().getPCForPlayer(player);
    }

    @Nullable
    public static PCStorage getPCForPlayerNow(UUID uuid) {
        return getStorageManager().getPCForPlayerNow(uuid);
    }

    public static CompletableFuture<PCStorage> getPCForPlayer(UUID uuid) {
        return getStorageManager().getPCForPlayer(uuid);
    }

    @Nullable
    public static PCStorage getPCNow(ServerPlayer player, PCTileEntity pc) {
        return getStorageManager().getPCNow(player, pc);
    }

    public static CompletableFuture<PCStorage> getPC(ServerPlayer player, PCTileEntity pc) {
        return getStorageManager().getPC(player, pc);
    }

    @Nullable
    public static PlayerPartyStorage getPartyNow(ServerPlayer player) {
        return getStorageManager().getPartyNow(player);
    }

    public static CompletableFuture<PlayerPartyStorage> getParty(ServerPlayer player) {
        return getStorageManager().getParty(player);
    }

    @Nullable
    public static PlayerPartyStorage getPartyNow(UUID uuid) {
        return getStorageManager().getPartyNow(uuid);
    }

    public static CompletableFuture<PlayerPartyStorage> getParty(UUID uuid) {
        return getStorageManager().getParty(uuid);
    }

    public static CompletableFuture<PokemonStorage> getStorage(ServerPlayer player, StoragePosition pos) {
        return getStorageManager().getStorage(player, pos);
    }

    public static PokemonStorage getStorageNow(ServerPlayer player, StoragePosition pos) {
        return getStorageManager().getStorageNow(player, pos);
    }

    public static CompletableFuture<Pokemon> getPokemon(ServerPlayer player, StoragePosition pos) {
        return getStorageManager().getPokemon(player, pos);
    }
}
