package com.pixelmonmod.pixelmon.api.events;

import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;

import javax.annotation.Nullable;

import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.eventbus.api.Cancelable;
import net.minecraftforge.eventbus.api.Event;

/**
 * Fired when an egg hatches.
 */
public abstract class EggHatchEvent extends Event {

    @Nullable
    private final ServerPlayer player;
    private final Pokemon pokemon;

    protected EggHatchEvent(@Nullable ServerPlayer player, Pokemon pokemon) {
        this.player = player;
        this.pokemon = pokemon;
    }

    /**
     * The owner of the egg, or null when they are not online.
     */
    @Nullable
    public ServerPlayer getPlayer() {
        return this.player;
    }

    public Pokemon getPokemon() {
        return this.pokemon;
    }

    /**
     * Fired before the egg hatches. Cancelling it keeps the egg.
     */
    @Cancelable
    public static class Pre extends EggHatchEvent {

        /**
         * Pre and Post carry the same fields. Only Pre can be cancelled, so a listener that must
         * stop a hatch has to listen to Pre.
         */
        public Pre(@Nullable ServerPlayer player, Pokemon pokemon) {
            super(player, pokemon);
        }
    }

    /**
     * Fired after the egg has hatched.
     */
    public static class Post extends EggHatchEvent {

        public Post(@Nullable ServerPlayer player, Pokemon pokemon) {
            super(player, pokemon);
        }
    }
}
