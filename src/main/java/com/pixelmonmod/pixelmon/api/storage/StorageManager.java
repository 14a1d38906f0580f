package com.pixelmonmod.pixelmon.api.storage;

import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.util.helpers.NetworkHelper;
import com.pixelmonmod.pixelmon.blocks.tileentity.PCTileEntity;
import com.pixelmonmod.pixelmon.comm.packetHandlers.clientStorage.newStorage.pc.ClientInitializeStoragePacket;

import java.util.UUID;
import java.util.concurrent.CompletableFuture;

import javax.annotation.Nullable;

import net.minecraft.server.level.ServerPlayer;

/**
 * Finds, loads and caches the parties and PCs of players. Only the two loading methods, the cache
 * listing and clearing must be written; the rest is built on them.
 */
public interface StorageManager {

    CompletableFuture<PlayerPartyStorage> getParty(UUID uuid);

    CompletableFuture<PCStorage> getPCForPlayer(UUID uuid);

    Iterable<PokemonStorage> getAllCachedStorages();

    void clearAll();

    /**
     * Drops the storage from the cache, so the next request loads it again. This manager keeps
     * every storage until its player logs out, so nothing is dropped here.
     */
    default void invalidateCache(PokemonStorage storage) {
    }

    default CompletableFuture<PlayerPartyStorage> getParty(ServerPlayer player) {
        return this.getParty(player.m_20148_());
    }

    /**
     * Waits for the party to be loaded if it is not yet; null if it could not be loaded.
     */
    @Nullable
    default PlayerPartyStorage getPartyNow(UUID uuid) {
        // join blocks the calling thread until the load finishes; a failed load gives null instead
        // of throwing.
        return this.getParty(uuid).exceptionally(throwable -> null).join();
    }

    @Nullable
    default PlayerPartyStorage getPartyNow(ServerPlayer player) {
        return this.getPartyNow(player.m_20148_());
    }

    default CompletableFuture<PCStorage> getPCForPlayer(ServerPlayer player) {
        return this.getPCForPlayer(player.m_20148_());
    }

    @Nullable
    default PCStorage getPCForPlayerNow(UUID uuid) {
        // Same as getPartyNow: this blocks, and a failed load gives null.
        return this.getPCForPlayer(uuid).exceptionally(throwable -> null).join();
    }

    @Nullable
    default PCStorage getPCForPlayerNow(ServerPlayer player) {
        return this.getPCForPlayerNow(player.m_20148_());
    }

    /**
     * The PC a player uses at a PC block: every PC block opens the player's own PC.
     */
    default CompletableFuture<PCStorage> getPC(ServerPlayer player, @Nullable PCTileEntity pc) {
        // The PC block is not consulted, so any block, or null, gives the same PC.
        return this.getPCForPlayer(player);
    }

    @Nullable
    default PCStorage getPCNow(ServerPlayer player, @Nullable PCTileEntity pc) {
        return this.getPC(player, pc).exceptionally(throwable -> null).join();
    }

    /**
     * Box -1 is the player's party, any other box is in the player's PC.
     */
    default CompletableFuture<PokemonStorage> getStorage(ServerPlayer player, StoragePosition position) {
        // This is the party box index, the same one StoragePosition.isParty checks.
        if (position.box == PartyStorage.PARTY_BOX_INDEX) {
            // thenApply with the identity only widens the future's type to PokemonStorage, since
            // CompletableFuture is invariant in its type. Every other box, out-of-range ones
            // included, goes to the PC.
            return this.getParty(player).thenApply(party -> party);
        }
        return this.getPCForPlayer(player).thenApply(pc -> pc);
    }

    @Nullable
    default PokemonStorage getStorageNow(ServerPlayer player, StoragePosition position) {
        return this.getStorage(player, position).exceptionally(throwable -> null).join();
    }

    default CompletableFuture<Pokemon> getPokemon(ServerPlayer player, StoragePosition position) {
        // A null storage gives a null Pokémon rather than an exception.
        return this.getStorage(player, position).thenApply(storage -> storage == null ? null : storage.get(position));
    }

    /**
     * Sends the whole PC to the player's client, so the client has it when a PC screen opens.
     */
    default void initializePCForPlayer(ServerPlayer player, PCStorage pc) {
        NetworkHelper.sendPacket(new ClientInitializeStoragePacket(pc), player);
    }
}
