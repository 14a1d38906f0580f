/*
 * Carries the player, the Pokemon and a free-text cause for a Pokemon being added to that player's
 * storage, and listeners may cancel it. The cause is stored as given. isInternal sorts causes by
 * matching them against a fixed set of names in Constants, so callers can tell built-in causes
 * from any other string.
 */
package com.pixelmonmod.pixelmon.api.events;

import com.google.common.collect.Sets;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;

import java.util.Set;

import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.eventbus.api.Cancelable;
import net.minecraftforge.eventbus.api.Event;

/**
 * Occurs when a Pokemon is added to a player's PC or team
 * - Check getCause() for the reason this event was fired/triggered
 */

@Cancelable
public class PokemonReceivedEvent extends Event {

    private final ServerPlayer player;
    /**
     * Nothing checks this against Constants, so any string, including null, is kept exactly as
     * passed.
     */
    private final String cause;
    private final Pokemon pokemon;

    public PokemonReceivedEvent(ServerPlayer player, Pokemon pokemon, String cause) {
        this.player = player;
        this.cause = cause;
        this.pokemon = pokemon;
    }

    public ServerPlayer getPlayer() {
        return player;
    }

    public String getCause() {
        return cause;
    }

    public Pokemon getPokemon() {
        return this.pokemon;
    }

    /**
     * Exact, case-sensitive match against the seven GAME_CAUSES entries: "Trade" gives true, while
     * GIFT_COMMAND, UNKNOWN, "trade" or null give false.
     */
    public boolean isInternal() {
        return Constants.GAME_CAUSES.contains(getCause());
    }

    public static class Constants {

        public static final String CHRISTMAS = "Christmas";
        public static final String COMMAND = "Command";
        public static final String GIFT_COMMAND = "GiftCommand";
        public static final String EVOLUTION = "Evolution";
        public static final String FOSSIL = "Fossil";
        public static final String POKE_BALL = "PokeBall";
        public static final String STARTER = "Starter";
        public static final String TRADE = "Trade";
        public static final String UNKNOWN = "Unkown";

        /**
         * Defining a constant alone does not make it internal; isInternal only returns true for a
         * cause that is also listed in this set.
         */
        public static final Set<String> GAME_CAUSES = Sets.newHashSet(
                CHRISTMAS,
                COMMAND,
                EVOLUTION,
                FOSSIL,
                POKE_BALL,
                STARTER,
                TRADE
        );
    }
}
