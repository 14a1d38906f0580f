package com.pixelmonmod.pixelmon.api.events;

import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;

import javax.annotation.Nullable;

import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.eventbus.api.Cancelable;
import net.minecraftforge.eventbus.api.Event;

/**
 * Fires whenever a Pokémon faints.
 *
 * <ul>
 *   <li>{@link Pre}- Fires before the Pokémon faints and can be cancelled.</li>
 *   <li>{@link Post}- Fires after the Pokémon has fainted.</li>
 * </ul>
 */
public class PixelmonFaintEvent extends Event {

    /**
     * Protected rather than private so that Pre and Post share one copy of the context; both stay
     * final after construction.
     */
    protected final ServerPlayer player;
    protected final Pokemon pokemon;

    /**
     * The constructor is protected, so only Pre or Post can be built, and a listener always knows
     * which phase it sees.
     */
    protected PixelmonFaintEvent(@Nullable ServerPlayer player, Pokemon pokemon) {
        this.player = player;
        this.pokemon = pokemon;
    }

    /**
     * Gets the player, if any, responsible for the Pokémon fainting.
     * @return The player responsible for the fainting, or null.
     */
    @Nullable
    public ServerPlayer getPlayer() {
        // May return null when no player caused the faint, so callers must check it before use.
        return player;
    }

    /**
     * Gets the fainted Pokémon.
     * @return The fainted Pokémon.
     */
    public Pokemon getPokemon(){
        return pokemon;
    }

    /**
     * Fires before a Pokémon faints. If cancelled the Pokémon does not faint.
     */
    @Cancelable
    public static class Pre extends PixelmonFaintEvent {

        /**
         * @param player Responsible for fainting the Pokémon.
         * @param pokemon Fainting Pokémon.
         */
        public Pre(@Nullable ServerPlayer player, Pokemon pokemon) {
            // Pre alone carries Cancelable; cancelling Post has no effect because Post is not
            // cancelable.
            super(player, pokemon);
        }
    }

    /**
     * Fires after a Pokémon has fainted.
     */
    public static class Post extends PixelmonFaintEvent {

        /**
         * @param player Responsible for fainting the Pokémon.
         * @param pokemon Fainting Pokémon.
         */
        public Post(@Nullable ServerPlayer player, Pokemon pokemon) {
            super(player, pokemon);
        }
    }
}
