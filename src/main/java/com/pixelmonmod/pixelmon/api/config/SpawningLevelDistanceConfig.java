/*
 * Holds the distance-based level settings read from level_distance.yml, exposed through plain
 * getters. The last two values only matter to callers when spawnLevelsByDistance is true, which it
 * is not by default.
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
@ConfigPath("config/pixelmon/spawning/level_distance.yml")
@Serializers({PokeLootRateAdapter.class, PokemonSpecificationAdapter.class})
public class SpawningLevelDistanceConfig extends AbstractYamlConfig {

    @Comment("If enabled, wild Pokémon levels will increase as the distance from the world spawn point increases.\n" +
            "If disabled, wild Pokémon will spawn with varying levels regardless of the distance from the world spawn point.\n")
    private boolean spawnLevelsByDistance = false;

    @Comment("The maximum level that Pokémon can spawn at when the spawnLevelsByDistance option is enabled.\n")
    private int maxLevelByDistance = 60;

    // Read as the comment describes, the default of 30 means one extra level per 30 blocks from
    // spawn, so 600 blocks corresponds to 20 levels, with maxLevelByDistance capping the result at
    // 60.
    @Comment("If the spawnLevelsByDistance setting is enabled, this setting determines the rate (in block distance)\n" +
            "that wild Pokémon levels increase according to the distance from the world spawn point.\n")
    private int distancePerLevel = 30;

    public boolean isSpawnLevelsByDistance() {
        return spawnLevelsByDistance;
    }

    public int getMaxLevelByDistance() {
        return maxLevelByDistance;
    }

    public int getDistancePerLevel() {
        return distancePerLevel;
    }

}
