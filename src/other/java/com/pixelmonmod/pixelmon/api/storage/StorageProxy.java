/*
 * Static access point that holds the storage manager, save scheduler and save adapter set through
 * its setters, and hands each back unchanged. Every other method forwards its arguments to the
 * current storage manager and returns its answer, so a manager must be set first or those calls
 * throw NullPointerException. Most lookups come in pairs: a Now form returning the storage
 * directly, which may be null where annotated, and a form returning a CompletableFuture. The
 * fields are plain static references, so a later setter call redirects all subsequent calls.
 */
package com.pixelmonmod.pixelmon.api.storage;

import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.blocks.tileentity.PCTileEntity;

import java.util.UUID;
import java.util.concurrent.CompletableFuture;

import javax.annotation.Nullable;

import net.minecraft.server.level.ServerPlayer;

public class StorageProxy {

    /**
     * Read at each call rather than cached, so replacing it takes effect immediately for every
     * forwarding method.
     */
    private static StorageManager storageManager;
    private static StorageSaveScheduler saveScheduler;
    /**
     * Read by the scheduler's default save, which fails if no adapter has been set.
     */
    private static StorageSaveAdapter saveAdapter;

    /**
     * Throwing here stops even reflective instantiation; the class is used only through its static
     * members.
     */
    private StorageProxy() {
        throw new UnsupportedOperationException("Static proxy class");
    }

    public static StorageManager getStorageManager() {
        return storageManager;
    }

    public static void setStorageManager(StorageManager storageManager) {
        StorageProxy.storageManager = storageManager;
    }

    public static StorageSaveScheduler getSaveScheduler() {
        return saveScheduler;
    }

    public static void setSaveScheduler(StorageSaveScheduler saveScheduler) {
        StorageProxy.saveScheduler = saveScheduler;
    }

    public static StorageSaveAdapter getSaveAdapter() {
        return saveAdapter;
    }

    public static void setSaveAdapter(StorageSaveAdapter saveAdapter) {
        StorageProxy.saveAdapter = saveAdapter;
    }

    public static Iterable<PokemonStorage> getAllCachedStorages() {
        return getStorageManager().getAllCachedStorages();
    }

    public static void clearAll() {
        getStorageManager().clearAll();
    }

    @Nullable
    public static PCStorage getPCForPlayerNow(ServerPlayer player) {
        return getStorageManager().getPCForPlayerNow(player);
    }

    public static CompletableFuture<PCStorage> getPCForPlayer(ServerPlayer player) {
        return getStorageManager().getPCForPlayer(player);
    }

    @Nullable
    public static PCStorage getPCForPlayerNow(UUID playerUUID) {
        return getStorageManager().getPCForPlayerNow(playerUUID);
    }

    public static CompletableFuture<PCStorage> getPCForPlayer(UUID playerUUID) {
        return getStorageManager().getPCForPlayer(playerUUID);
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
    public static PlayerPartyStorage getPartyNow(UUID playerUUID) {
        return getStorageManager().getPartyNow(playerUUID);
    }

    public static CompletableFuture<PlayerPartyStorage> getParty(UUID playerUUID) {
        return getStorageManager().getParty(playerUUID);
    }

    public static CompletableFuture<PokemonStorage> getStorage(ServerPlayer player, StoragePosition position) {
        return getStorageManager().getStorage(player, position);
    }

    public static PokemonStorage getStorageNow(ServerPlayer player, StoragePosition position) {
        return getStorageManager().getStorageNow(player, position);
    }

    /**
     * The only Pokémon lookup, and it has no immediate counterpart.
     */
    public static CompletableFuture<Pokemon> getPokemon(ServerPlayer player, StoragePosition position) {
        return getStorageManager().getPokemon(player, position);
    }

    public static void initializePCForPlayer(ServerPlayer player, PCStorage pc) {
        getStorageManager().initializePCForPlayer(player, pc);
    }
}
