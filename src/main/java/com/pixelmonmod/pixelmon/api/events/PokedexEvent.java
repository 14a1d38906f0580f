package com.pixelmonmod.pixelmon.api.events;

import com.pixelmonmod.pixelmon.api.pokedex.PokedexRegistrationStatus;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.storage.PlayerPartyStorage;
import com.pixelmonmod.pixelmon.api.storage.StorageProxy;

import java.util.UUID;

import javax.annotation.Nullable;

import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.eventbus.api.Cancelable;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.server.ServerLifecycleHooks;

/**
 * Fired when a player's Pokédex entry for a Pokémon changes, with a cause such as "battles",
 * "pokedexKey" or "capture".
 */
public abstract class PokedexEvent extends Event {

    protected final UUID uuid;
    protected final PokedexRegistrationStatus oldStatus;
    /**
     * Not final, so Pre's setters can replace these. Post has no setters and only reads them.
     */
    protected Pokemon pokemon;
    protected PokedexRegistrationStatus newStatus;
    /**
     * The cause is a plain string, so listeners compare it by value. A new cause needs no change
     * here.
     */
    protected final String cause;

    protected PokedexEvent(UUID uuid, PokedexRegistrationStatus oldStatus, Pokemon pokemon, PokedexRegistrationStatus newStatus, String cause) {
        this.uuid = uuid;
        this.oldStatus = oldStatus;
        this.pokemon = pokemon;
        this.newStatus = newStatus;
        this.cause = cause;
    }

    public UUID getPlayerUUID() {
        return this.uuid;
    }

    /**
     * The owner of the Pokédex, or null when they are not online.
     */
    @Nullable
    public ServerPlayer getPlayer() {
        MinecraftServer server = ServerLifecycleHooks.getCurrentServer();
        // Looked up on every call, not stored. With no running server the result is null rather
        // than an error.
        return server == null ? null : server.m_6846_().m_11259_(this.uuid);
    }

    public PokedexRegistrationStatus getOldStatus() {
        return this.oldStatus;
    }

    public Pokemon getPokemon() {
        return this.pokemon;
    }

    public PokedexRegistrationStatus getNewStatus() {
        return this.newStatus;
    }

    public String getCause() {
        return this.cause;
    }

    /**
     * Fired before the entry changes. Listeners may change the Pokémon or the new status, or cancel
     * the change.
     */
    @Cancelable
    public static class Pre extends PokedexEvent {

        public Pre(UUID uuid, Pokemon pokemon, PokedexRegistrationStatus newStatus, String cause) {
            // oldStatus is read once, at construction. A later setPokemon does not recompute it,
            // so it stays the status of the species first passed in.
            super(uuid, getCurrentStatus(uuid, pokemon), pokemon, newStatus, cause);
        }

        public void setPokemon(Pokemon pokemon) {
            this.pokemon = pokemon;
        }

        public void setNewStatus(PokedexRegistrationStatus newStatus) {
            this.newStatus = newStatus;
        }

        /**
         * The status the player's loaded Pokédex holds for the Pokémon's species, or UNKNOWN when
         * their party is not loaded.
         */
        private static PokedexRegistrationStatus getCurrentStatus(UUID uuid, Pokemon pokemon) {
            PlayerPartyStorage party = StorageProxy.getPartyNow(uuid);
            // A player whose party is not loaded, or a null Pokémon, gives UNKNOWN. This avoids
            // calling getSpecies on null.
            if (party == null || pokemon == null) {
                return PokedexRegistrationStatus.UNKNOWN;
            }
            return party.playerPokedex.get(pokemon.getSpecies());
        }
    }

    /**
     * Fired after the entry has changed.
     */
    public static class Post extends PokedexEvent {

        /**
         * Unlike Pre, Post does not read the Pokédex. The caller has to supply the old status
         * itself.
         */
        public Post(UUID uuid, PokedexRegistrationStatus oldStatus, Pokemon pokemon, PokedexRegistrationStatus newStatus, String cause) {
            super(uuid, oldStatus, pokemon, newStatus, cause);
        }
    }
}
