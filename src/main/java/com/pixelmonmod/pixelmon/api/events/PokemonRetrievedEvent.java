/*
 * Describes a Pokemon being recalled to its owner, with an optional owner entity and a cause
 * string. Pre and Post add no data of their own; they only give listeners separate types to
 * subscribe to. Unlike PokemonReceivedEvent, none of these classes is marked cancelable, so the
 * event reports the recall but offers no way to stop it.
 */
package com.pixelmonmod.pixelmon.api.events;

import com.google.common.collect.Sets;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;

import java.util.Set;

import javax.annotation.Nullable;

import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.eventbus.api.Event;

/**
 * Fires when a Pokemon is recalled to the player
 */
public class PokemonRetrievedEvent extends Event {
    /**
     * May be null, so listeners must check getOwner before using it.
     */
    private final LivingEntity owner;
    /**
     * There is no isInternal here, so comparing this value against Constants.GAME_CAUSES is left
     * to listeners.
     */
    private final String cause;
    private final Pokemon pokemon;

    public PokemonRetrievedEvent(@Nullable LivingEntity owner, Pokemon pokemon, String cause) {
        this.owner = owner;
        this.cause = cause;
        this.pokemon = pokemon;
    }

    @Nullable
    public LivingEntity getOwner() {
        return this.owner;
    }

    public String getCause() {
        return this.cause;
    }

    public Pokemon getPokemon() {
        return this.pokemon;
    }

    public static class Constants {
        public static final String COMMAND = "Command";
        public static final String BLOCK_INTERACT = "BlockInteract";
        public static final String END_OF_BATTLE = "EndOfBattle";
        public static final String ENTITY_INTERACT = "EntityInteract";
        public static final String FAINTED = "Fainted";
        public static final String FORCED = "Forced";
        public static final String FORM_CHANGE = "FormChange";
        public static final String PLAYER_ACTIVATED = "PlayerActivated";
        public static final String POKEMON_CAUGHT = "PokemonCaught";
        public static final String POKEMON_DELETED = "PokemonDeleted";
        public static final String POKEMON_EDITOR = "PokemonEditor";
        public static final String POKEMON_RELEASED = "PokemonReleased";
        public static final String SWITCH_IN_BATTLE = "SwitchInBattle";

        /**
         * All thirteen constants above are listed, so every cause named in this class counts as a
         * game cause. Only a cause string coming from outside this class falls outside the set.
         */
        public static final Set<String> GAME_CAUSES = Sets.newHashSet(
                COMMAND,
                BLOCK_INTERACT,
                END_OF_BATTLE,
                ENTITY_INTERACT,
                FAINTED,
                FORCED,
                FORM_CHANGE,
                PLAYER_ACTIVATED,
                POKEMON_CAUGHT,
                POKEMON_DELETED,
                POKEMON_EDITOR,
                POKEMON_RELEASED,
                SWITCH_IN_BATTLE
        );
    }

    /**
     * Has no fields or behaviour of its own, and exists so listeners can subscribe to this stage
     * separately.
     */
    public static class Pre extends PokemonRetrievedEvent {
        public Pre(@Nullable LivingEntity owner, Pokemon pokemon, String cause) {
            super(owner, pokemon, cause);
        }
    }

    /**
     * Built the same way as Pre, with the same three values and nothing extra.
     */
    public static class Post extends PokemonRetrievedEvent {

        public Post(@Nullable LivingEntity owner, Pokemon pokemon, String cause) {
            super(owner, pokemon, cause);
        }
    }
}
