/*
 * Holds the two PokéStop spawning settings mapped from config/pixelmon/spawning/pokestop.yml. The
 * field initializers are the values the fields hold before anything is loaded, and the getters
 * return the stored values unchanged.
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
@ConfigPath("config/pixelmon/spawning/pokestop.yml")
@Serializers({ PokeLootRateAdapter.class, PokemonSpecificationAdapter.class })
public class SpawningPokeStopConfig extends AbstractYamlConfig
{

    @Comment("Whether or not PokéStops spawn naturally.\n")
    private boolean enabled = true;

    // Counted in hours, and the getter does no conversion, so a caller working in milliseconds
    // must scale it: the default 24 is 24 * 3600000 = 86400000 ms.
    @Comment("How often players can loot single PokéStop. This value is in hours.\n")
    private int lootTime = 24;

    public boolean isEnabled() {
        return enabled;
    }

    public int getLootTime() {
        return lootTime;
    }
}
