/*
 * Describes a boss spawn: the species, its spawn location and allowed biomes, with optional flying
 * or swimming movement parameters.
 */
package com.pixelmonmod.pixelmon.entities.pixelmon.drops;

import com.pixelmonmod.pixelmon.database.SpawnLocation;
import com.pixelmonmod.pixelmon.entities.pixelmon.stats.FlyingParameters;
import com.pixelmonmod.pixelmon.entities.pixelmon.stats.SwimmingParameters;
import com.pixelmonmod.pixelmon.enums.EnumPokemon;

public class BossInfo {
    public EnumPokemon pokemon;
    public SpawnLocation spawnLocation;
    public String[] biomes;
    public FlyingParameters flyingParameters;
    public SwimmingParameters swimmingParameters;

    public BossInfo(EnumPokemon pokemon, SpawnLocation spawnLocation, String[] biomes) {
        this.pokemon = pokemon;
        this.spawnLocation = spawnLocation;
        this.biomes = biomes;
    }

    /**
     * Each four-argument constructor reuses the three-argument one and sets just one movement
     * field. The other field stays null, so these constructors set at most one of the two.
     */
    public BossInfo(EnumPokemon pokemon, SpawnLocation spawnLocation, String[] biomes, FlyingParameters flyingParamters) {
        this(pokemon, spawnLocation, biomes);
        this.flyingParameters = flyingParamters;
    }

    public BossInfo(EnumPokemon pokemon, SpawnLocation spawnLocation, String[] biomes, SwimmingParameters swimmingParamters) {
        this(pokemon, spawnLocation, biomes);
        this.swimmingParameters = swimmingParamters;
    }
}
