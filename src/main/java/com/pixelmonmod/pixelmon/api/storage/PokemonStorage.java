package com.pixelmonmod.pixelmon.api.storage;

import com.google.common.collect.Lists;
import com.pixelmonmod.api.pokemon.PokemonSpecification;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.pokemon.PokemonFactory;
import com.pixelmonmod.pixelmon.api.util.helpers.NetworkHelper;
import com.pixelmonmod.pixelmon.comm.EnumUpdateType;
import com.pixelmonmod.pixelmon.comm.packetHandlers.clientStorage.newStorage.ClientSetPacket;

import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.UUID;
import java.util.concurrent.CompletableFuture;
import java.util.function.Predicate;

import javax.annotation.Nullable;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;

/**
 * Holds Pokémon for one UUID (a player, an NPC or a PC box). Changes flag the storage for saving
 * and are sent to the players viewing it.
 */
public abstract class PokemonStorage implements Iterable<Pokemon> {

    /**
     * The owner of this storage: the player for a party or PC, the NPC for an NPC party.
     */
    public UUID uuid;
    protected final ResourceLocation storageType;
    /**
     * Set by every change; the save scheduler writes flagged storages and clears the flag.
     */
    protected transient boolean shouldSave = false;

    public PokemonStorage(ResourceLocation storageType, UUID uuid) {
        this.storageType = storageType;
        this.uuid = uuid;
    }

    public UUID getUniqueId() {
        return this.uuid;
    }

    public ResourceLocation getStorageType() {
        return this.storageType;
    }

    /**
     * A copy of every slot of this storage, empty slots included as null.
     */
    public abstract Pokemon[] getAll();

    public abstract StoragePosition[] getAllPositions();

    public abstract int maxSize();

    public abstract void set(StoragePosition position, @Nullable Pokemon pokemon);

    @Nullable
    public abstract Pokemon get(StoragePosition position);

    public abstract void swap(StoragePosition position1, StoragePosition position2);

    @Nullable
    public abstract StoragePosition getPosition(Pokemon pokemon);

    @Nullable
    public abstract StoragePosition getFirstEmptyPosition();

    public abstract CompoundTag writeToNBT(CompoundTag nbt);

    /**
     * Fills this storage from the tag; the future completes with this storage once it is loaded.
     */
    public abstract CompletableFuture<? extends PokemonStorage> readFromNBT(CompoundTag nbt);

    public abstract void encode(FriendlyByteBuf buffer);

    public abstract void decode(FriendlyByteBuf buffer);

    public abstract void clear();

    /**
     * The players that are sent the changes of this storage.
     */
    public List<ServerPlayer> getPlayersToUpdate() {
        // Storages with no viewers get no packets, but notifyListeners still flags them for
        // saving.
        return Collections.emptyList();
    }

    public List<ServerPlayer> trackingPlayers() {
        return this.getPlayersToUpdate();
    }

    /**
     * Puts the Pokémon in the first empty slot.
     *
     * @return false when the storage is full
     */
    public boolean add(Pokemon pokemon) {
        // A null position means every slot is filled.
        StoragePosition position = this.getFirstEmptyPosition();
        if (position == null) {
            return false;
        }
        this.set(position, pokemon);
        return true;
    }

    /**
     * Moves the Pokémon at one position of another storage to a position of this one. Whatever was
     * at the target goes back to the source position.
     */
    public void transfer(PokemonStorage from, StoragePosition fromPosition, StoragePosition toPosition) {
        // Within one storage the move is handed to the subclass's swap.
        if (from == this) {
            this.swap(fromPosition, toPosition);
            return;
        }
        // Both slots are read before either is written, so setting the source first cannot lose
        // the Pokémon being moved. An empty target leaves the source slot empty.
        Pokemon moving = from.get(fromPosition);
        Pokemon replaced = this.get(toPosition);
        from.set(fromPosition, replaced);
        this.set(toPosition, moving);
    }

    /**
     * Whether the Pokémon at the position is the one with this UUID (what a client asks to change
     * is still where the client saw it).
     */
    public boolean validate(StoragePosition position, @Nullable UUID pokemonUUID) {
        // An empty slot never validates, whatever UUID is given.
        Pokemon pokemon = this.get(position);
        return pokemon != null && Objects.equals(pokemon.getUUID(), pokemonUUID);
    }

    /**
     * Puts a copy of the Pokémon at the position, with the given UUID (the client's copy and the server's are one), in the
     * first empty slot.
     *
     * @return where the copy went, or null when there is nothing to copy or no room
     */
    @Nullable
    public StoragePosition clone(StoragePosition position, UUID uuid) {
        Pokemon pokemon = this.get(position);
        if (pokemon == null) {
            return null;
        }
        Pokemon copy = PokemonFactory.copy(pokemon);
        // The UUID is set before add, so the slot is filled, and viewers are told, with the final
        // UUID.
        copy.setUUID(uuid);
        // getPosition looks up the copy itself, which add put in the first empty slot.
        return this.add(copy) ? this.getPosition(copy) : null;
    }

    /**
     * The player no longer views this storage; only storages with viewers (PCs) keep track.
     */
    public void untrack(ServerPlayer player) {
    }

    public boolean hasSpace() {
        return this.getFirstEmptyPosition() != null;
    }

    @Nullable
    public Pokemon find(UUID pokemonUUID) {
        // Returns the first match in slot order, or null when no slot holds that UUID.
        return this.findOne(pokemon -> Objects.equals(pokemon.getUUID(), pokemonUUID));
    }

    @Nullable
    public Pokemon findOne(Predicate<Pokemon> condition) {
        // Empty slots are skipped, so the predicate never sees null.
        for (Pokemon pokemon : this.getAll()) {
            if (pokemon != null && condition.test(pokemon)) {
                return pokemon;
            }
        }
        return null;
    }

    @Nullable
    public Pokemon findOne(PokemonSpecification spec) {
        return this.findOne(spec::matches);
    }

    public List<Pokemon> findAll(Predicate<Pokemon> condition) {
        // A new list is built on each call; it is empty, not null, when nothing matches.
        List<Pokemon> found = Lists.newArrayList();
        for (Pokemon pokemon : this.getAll()) {
            if (pokemon != null && condition.test(pokemon)) {
                found.add(pokemon);
            }
        }
        return found;
    }

    public List<Pokemon> findAll(PokemonSpecification spec) {
        return this.findAll(spec::matches);
    }

    /**
     * Counts every occupied slot, eggs included.
     */
    public int countAll() {
        int count = 0;
        for (Pokemon pokemon : this.getAll()) {
            if (pokemon != null) {
                count++;
            }
        }
        return count;
    }

    /**
     * Counts the Pokémon that are not eggs.
     */
    public int countPokemon() {
        int count = 0;
        for (Pokemon pokemon : this.getAll()) {
            if (pokemon != null && !pokemon.isEgg()) {
                count++;
            }
        }
        return count;
    }

    public int countEggs() {
        int count = 0;
        for (Pokemon pokemon : this.getAll()) {
            if (pokemon != null && pokemon.isEgg()) {
                count++;
            }
        }
        return count;
    }

    /**
     * Calls back every sent-out Pokémon of this storage.
     */
    public void retrieveAll(String cause) {
        for (Pokemon pokemon : this.getAll()) {
            if (pokemon != null) {
                pokemon.retrieve(cause);
            }
        }
    }

    public boolean getShouldSave() {
        return this.shouldSave;
    }

    /**
     * Passing false clears the flag, as the save scheduler does after writing.
     */
    public void setHasChanged(boolean hasChanged) {
        this.shouldSave = hasChanged;
    }

    public void setNeedsSaving() {
        this.shouldSave = true;
    }

    /**
     * A slot changed: the storage is saved later and the viewers get the new contents of the slot.
     * With no types the whole Pokémon is sent.
     */
    public void notifyListeners(StoragePosition position, @Nullable Pokemon pokemon, EnumUpdateType... types) {
        // The storage is flagged for saving even when no player views it.
        this.setNeedsSaving();
        for (ServerPlayer player : this.getPlayersToUpdate()) {
            // One packet goes to each viewer, each with the same slot contents and update types.
            NetworkHelper.sendPacket(new ClientSetPacket(this, position, pokemon, types), player);
        }
    }
}
