package com.pixelmonmod.pixelmon.api.events;

import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.entities.pixelmon.PixelmonEntity;

import net.minecraftforge.eventbus.api.Cancelable;
import net.minecraftforge.eventbus.api.Event;

/**
 * This class is abstract, so listeners subscribe to Pre or Post.
 */
public abstract class SpawnPixelmonEntityForBattleEvent extends Event {

    private final Pokemon pokemon;

    protected SpawnPixelmonEntityForBattleEvent(Pokemon pokemon) {
        this.pokemon = pokemon;
    }

    /**
     * @return The Pokemon that will be spawned as a PixelmonEntity.
     */
    public Pokemon getPokemon() {
        return this.pokemon;
    }

    /**
     * This event is fired BEFORE the pixelmon Entity is spawned in the world for a battle.
     */
    @Cancelable
    public static class Pre extends SpawnPixelmonEntityForBattleEvent {

        /**
         * Cancelling this prevents the battle entity from being spawned.
         */
        public Pre(Pokemon pokemon) {
            super(pokemon);
        }
    }

    /**
     * This event occurs after the pixelmon Entity is spawned into the world for a battle.
     */
    public static class Post extends SpawnPixelmonEntityForBattleEvent {

        private final PixelmonEntity entity;

        /**
         * The entity was created from the Pokemon returned by getPokemon().
         */
        public Post(Pokemon pokemon, PixelmonEntity entity) {
            super(pokemon);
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
