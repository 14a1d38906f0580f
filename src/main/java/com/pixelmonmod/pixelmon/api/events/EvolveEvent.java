/*
 * Forge events around a Pokemon's evolution, split into a cancelable Pre and a plain Post that
 * share one abstract base. The base carries the player, the Pokemon, the Evolution and a free-form
 * cause string. The Constants class gathers the cause strings. isInternal reports whether an
 * event's cause is one of the game's own causes by checking it against the GAME_CAUSES set.
 */
package com.pixelmonmod.pixelmon.api.events;

import com.google.common.collect.Sets;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.pokemon.stats.evolution.Evolution;

import java.util.Set;

import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.eventbus.api.Cancelable;
import net.minecraftforge.eventbus.api.Event;

public abstract class EvolveEvent extends Event {

    private final ServerPlayer player;
    private final Pokemon pokemon;
    private final Evolution evolution;
    private final String cause;

    protected EvolveEvent(ServerPlayer player, Pokemon pokemon, Evolution evol, String cause) {
        this.player = player;
        this.pokemon = pokemon;
        this.evolution = evol;
        this.cause = cause;
    }

    public ServerPlayer getPlayer() {
        return this.player;
    }

    public Pokemon getPokemon() {
        return this.pokemon;
    }

    public Evolution getEvolution() {
        return this.evolution;
    }

    public String getCause() {
        return this.cause;
    }

    /**
     * Matches the cause exactly and case-sensitively, so "Battle" returns true and "battle"
     * returns false. UNKNOWN, any custom cause, and a null cause all give false, because
     * HashSet.contains(null) is false when no null was added.
     */
    public boolean isInternal() {
        return Constants.GAME_CAUSES.contains(this.getCause());
    }

    @Cancelable
    public static class Pre extends EvolveEvent {

        public Pre(ServerPlayer player, Pokemon pokemon, Evolution evol, String cause) {
            super(player, pokemon, evol, cause);
        }
    }

    public static class Post extends EvolveEvent {

        public Post(ServerPlayer player, Pokemon pokemon, Evolution evol, String cause) {
            super(player, pokemon, evol, cause);
        }
    }

    public static final class Constants {

        public static final String BATTLE = "Battle";
        public static final String TICKING = "TICKING";
        public static final String INTERACTION = "Interaction";
        public static final String LEVELLING = "Levelling";
        public static final String MOVE_SKILL = "MoveSkill";
        public static final String COMMAND = "Command";
        public static final String TRADE = "Trade";
        public static final String TRADE_MACHINE = "TradeMachine";
        public static final String UNKNOWN = "Unknown";

        /**
         * Holds eight of the nine constants and leaves out only UNKNOWN. Sets.newHashSet returns a
         * mutable HashSet, so adding or removing a string here changes isInternal for every event.
         */
        public static final Set<String> GAME_CAUSES = Sets.newHashSet(BATTLE, TICKING, INTERACTION, LEVELLING, MOVE_SKILL, TRADE, COMMAND, TRADE_MACHINE);
    }
}
