package com.pixelmonmod.pixelmon.api.events;

import com.pixelmonmod.pixelmon.api.enums.ExperienceGainType;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;

import javax.annotation.Nullable;

import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.eventbus.api.Cancelable;
import net.minecraftforge.eventbus.api.Event;

/**
 * Fired when a Pokémon goes up a level.
 */
public abstract class LevelUpEvent extends Event {

    /**
     * Stored as passed rather than looked up from the Pokémon, unlike
     * ExperienceGainEvent.getPlayer. It may be null even when the Pokémon has an owner.
     */
    @Nullable
    private final ServerPlayer player;
    private final Pokemon pokemon;
    private final ExperienceGainType type;
    /**
     * This is the level being reached, not the current one. A level 9 Pokémon going up one level
     * gives 10 in both Pre and Post.
     */
    private final int level;

    /**
     * @param player the owner of the Pokémon, or null
     * @param type   how the experience was gained
     * @param level  the level the Pokémon is reaching
     */
    protected LevelUpEvent(@Nullable ServerPlayer player, Pokemon pokemon, ExperienceGainType type, int level) {
        this.player = player;
        this.pokemon = pokemon;
        this.type = type;
        this.level = level;
    }

    @Nullable
    public ServerPlayer getPlayer() {
        return this.player;
    }

    public Pokemon getPokemon() {
        return this.pokemon;
    }

    public ExperienceGainType getType() {
        return this.type;
    }

    public int getLevel() {
        return this.level;
    }

    /**
     * Fired before the level is gained. Cancelling it keeps the Pokémon at its level.
     */
    @Cancelable
    public static class Pre extends LevelUpEvent {

        public Pre(@Nullable ServerPlayer player, Pokemon pokemon, ExperienceGainType type, int level) {
            super(player, pokemon, type, level);
        }
    }

    /**
     * Fired after the level has been gained.
     */
    public static class Post extends LevelUpEvent {

        public Post(@Nullable ServerPlayer player, Pokemon pokemon, ExperienceGainType type, int level) {
            super(player, pokemon, type, level);
        }
    }
}
