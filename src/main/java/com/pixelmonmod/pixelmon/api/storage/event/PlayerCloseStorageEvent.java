/*
 * Event object that carries the player and the storage whose interface that player closed;
 * listeners read both through the getters.
 */
package com.pixelmonmod.pixelmon.api.storage.event;

import com.pixelmonmod.pixelmon.api.storage.PokemonStorage;

import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.eventbus.api.Event;

/**
 * Fired when a {@link ServerPlayer} closes a {@link PokemonStorage} interface
 */
public class PlayerCloseStorageEvent extends Event {

    /**
     * Final and set only in the constructor; protected, so subclasses can read them directly.
     */
    protected final ServerPlayer player;
    protected final PokemonStorage storage;

    public PlayerCloseStorageEvent(ServerPlayer player, PokemonStorage storage) {
        this.player = player;
        this.storage = storage;
    }

    public ServerPlayer getPlayer() {
        return player;
    }

    public PokemonStorage getStorage() {
        return storage;
    }
}
