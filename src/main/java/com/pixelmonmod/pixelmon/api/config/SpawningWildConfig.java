/*
 * Holds wild spawning limits and geometry mapped from config/pixelmon/spawning/wild.yml. These are
 * per-player and global entity caps, how many spawns a pass may make and how often passes run, the
 * distance band around a player, the player-tracking lead and the size of the sampled areas.
 * Values pass through the getters unchanged. Nothing here checks that pairs such as the minimum
 * and maximum distance stay in order.
 */
package com.pixelmonmod.pixelmon.api.config;

import com.pixelmonmod.pixelmon.api.config.adapter.PokeLootRateAdapter;
import com.pixelmonmod.pixelmon.api.config.adapter.PokemonSpecificationAdapter;
import com.pixelmonmod.pixelmon.api.config.api.data.ConfigPath;
import com.pixelmonmod.pixelmon.api.config.api.data.Serializers;
import com.pixelmonmod.pixelmon.api.config.api.yaml.AbstractYamlConfig;

import info.pixelmon.repack.org.spongepowered.objectmapping.ConfigSerializable;
import info.pixelmon.repack.org.spongepowered.objectmapping.meta.Comment;

@ConfigSerializable
@ConfigPath("config/pixelmon/spawning/wild.yml")
@Serializers({ PokeLootRateAdapter.class, PokemonSpecificationAdapter.class })
public class SpawningWildConfig extends AbstractYamlConfig
{

    // This per-player cap counts NPCs and Pokémon together and is separate from the global
    // maximumSpawnedPokemon cap below.
    @Comment("The maximum number of entities (NPC or Pokémon) that can spawn per player. Lower for better performance.\n")
    private int entitiesPerPlayer = 60;

    @Comment("The maximum number of spawns in a single spawn cycle for a single player.\nLower for slower spawning and better performance.\nValues above 5 are very unlikely to make a noticeable difference.\n")
    private int spawnsPerPass = 5;

    // Counted in passes per minute, so the default 80 gives one pass every 60 / 80 = 0.75 seconds,
    // which is 15 ticks at 20 ticks per second.
    @Comment("The number of spawn passes made per minute. Decrease for better performance.\n")
    private float spawnFrequency = 80.0F;

    @Comment("The minimum number of blocks between a spawned entity and an existing living entity.\n")
    private float minimumDistanceBetweenSpawns = 2.0F;

    // Together with maximumDistanceFromCentre this sets a band of 5 to 60 blocks around the player
    // by default. Both are ints, so a fractional distance cannot be set.
    @Comment("The minimum distance from the player that entities may spawn. The lower this is, the closer entities will spawn to players.\n")
    private int minimumDistanceFromCentre = 5;

    @Comment("The maximum distance from the player that entities may spawn.\n")
    private int maximumDistanceFromCentre = 60;

    // The lead is measured in ticks, so a player moving 0.2 blocks per tick with the default 80 is
    // aimed at roughly 16 blocks ahead.
    @Comment("How many ticks 'lead' the player tracking spawner will give players based on their motion. This tries to spawn at locations the player is about to be.\n")
    private float horizontalTrackFactor = 80.0F;

    @Comment("How many ticks 'lead' the player tracking spawner will give players based on their vertical motion. Typically best as zero due to the interference jumping can cause.\n")
    private float verticalTrackFactor = 0.0F;

    @Comment("The horizontal radius of the areas randomly selected near the player to do spawning in. Lower for better performance but less reliable spawning.\n")
    private int horizontalSliceRadius = 10;

    // The default of 25 is larger than horizontalSliceRadius of 10, which follows the attached
    // advice.
    @Comment("The vertical radius of the areas randomly selected near the player to do spawning in.\n Lower for better performance but less reliable spawning. Making this larger than the horizontal slice radius is a good idea.\n")
    private int verticalSliceRadius = 25;

    @Comment("The maximum number of Pokémon that can be naturally spawned in at once. This does not count fishing, Move Skills, commands, or legendary spawning\n")
    private int maximumSpawnedPokemon = 3000;

    // The attached text calls this a soft limit. maximumSpawnedFlyingPokemonPerPlayer below adds a
    // separate per-player cap on flying spawns.
    @Comment("The maximum number of Flying Pokémon that can be naturally spawned in at once (soft limit). This does not count fishing, external moves, commands, or legendary spawning.\n")
    private int maximumSpawnedFlyingPokemon = 500;

    @Comment("The maximum number of Flying Pokémon that can spawn per player. Lower for better performance.\n")
    private int maximumSpawnedFlyingPokemonPerPlayer = 45;

    public int getEntitiesPerPlayer() {
        return entitiesPerPlayer;
    }

    public int getSpawnsPerPass() {
        return spawnsPerPass;
    }

    public float getSpawnFrequency() {
        return spawnFrequency;
    }

    public float getMinimumDistanceBetweenSpawns() {
        return minimumDistanceBetweenSpawns;
    }

    public int getMinimumDistanceFromCentre() {
        return minimumDistanceFromCentre;
    }

    public int getMaximumDistanceFromCentre() {
        return maximumDistanceFromCentre;
    }

    public float getHorizontalTrackFactor() {
        return horizontalTrackFactor;
    }

    public float getVerticalTrackFactor() {
        return verticalTrackFactor;
    }

    public int getHorizontalSliceRadius() {
        return horizontalSliceRadius;
    }

    public int getVerticalSliceRadius() {
        return verticalSliceRadius;
    }

    public int getMaximumSpawnedPokemon() {
        return maximumSpawnedPokemon;
    }

    public int getMaximumSpawnedFlyingPokemon() {
        return maximumSpawnedFlyingPokemon;
    }

    public int getMaximumSpawnedFlyingPokemonPerPlayer() {
        return maximumSpawnedFlyingPokemonPerPlayer;
    }
}
