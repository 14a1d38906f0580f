package com.pixelmonmod.pixelmon.api.events;

import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.entities.pixelmon.PixelmonEntity;

import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.eventbus.api.Cancelable;
import net.minecraftforge.eventbus.api.Event;

/**
 * This class is abstract, so only Pre and Post are ever posted.
 */
public abstract class PokemonSendOutEvent extends Event {

    private final ServerPlayer player;
    private final Pokemon pokemon;

    protected PokemonSendOutEvent(ServerPlayer player, Pokemon pokemon) {
        this.player = player;
        this.pokemon = pokemon;
    }

    public ServerPlayer getPlayer() {
        return this.player;
    }

    public Pokemon getPokemon() {
        return this.pokemon;
    }

    /**
     * This event is fired BEFORE the pixelmon Entity is spawned in the world.
     */
    @Cancelable
    public static class Pre extends PokemonSendOutEvent {

        /**
         * Cancelling this stops the entity from being spawned, so no Post follows for this
         * send-out.
         */
        public Pre(ServerPlayer player, Pokemon pokemon) {
            super(player, pokemon);
        }
    }

    /**
     * This event occurs after the pixelmon Entity is spawned into the world.
     */
    public static class Post extends PokemonSendOutEvent {

        private final PixelmonEntity entity;

        /**
         * The entity is already in the world by the time this event is built.
         */
        public Post(ServerPlayer player, Pokemon pokemon, PixelmonEntity entity) {
            super(player, pokemon);
            this.entity = entity;
        }

        /**
         * @return The PixelmonEntity just spawned
         */
        public PixelmonEntity getEntity() {
            return this.entity;
        }
    }

}
