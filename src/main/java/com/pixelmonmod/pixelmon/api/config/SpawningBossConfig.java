/*
 * Holds the wild boss spawn settings read from the YAML file named in the annotation. The two
 * overloads of getBossRate differ only in that one scales the stored rate for the Ultra Space
 * dimension.
 */
package com.pixelmonmod.pixelmon.api.config;

import com.pixelmonmod.pixelmon.api.config.adapter.PokeLootRateAdapter;
import com.pixelmonmod.pixelmon.api.config.adapter.PokemonSpecificationAdapter;
import com.pixelmonmod.pixelmon.api.config.api.data.ConfigPath;
import com.pixelmonmod.pixelmon.api.config.api.data.Serializers;
import com.pixelmonmod.pixelmon.api.config.api.yaml.AbstractYamlConfig;
import com.pixelmonmod.pixelmon.world.dimension.ultraspace.UltraSpace;

import info.pixelmon.repack.org.spongepowered.objectmapping.ConfigSerializable;
import info.pixelmon.repack.org.spongepowered.objectmapping.meta.Comment;

import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.Level;

@ConfigSerializable
@ConfigPath("config/pixelmon/spawning/boss.yml")
@Serializers({PokeLootRateAdapter.class, PokemonSpecificationAdapter.class})
public class SpawningBossConfig extends AbstractYamlConfig {

    @Comment("The rate of boss Pokémon in the wild (1/x) not including mega bosses.\n")
    private float bossRate = 256f;

    // Multiplies bossRate, so a value below 1 lowers x in 1/x and makes bosses more common there.
    @Comment("Modifies the rarity of bosses in the Ultra Space Dimension (bossRate * ultraSpaceBossModifier).\n")
    private float ultraSpaceBossModifier = 0.5f;

    @Comment("Whether bosses that spawn must Mega Evolve if they can.\n")
    private boolean bossesAlwaysMegaIfPossible = true;
    @Comment("How often (on average) a boss Pokémon will attempt to spawn.\n")
    private int bossSpawnTicks = 10000;
    // A fraction where 1 means every attempt succeeds, so the default 0.3 succeeds about three
    // attempts in ten.
    @Comment("Chance that a Mega Boss spawn attempt will succeed. 1 = 100%\n")
    private float bossSpawnChance = 0.3f;

    public float getBossRate() {
        return bossRate;
    }

    // Compares the key by reference with UltraSpace.WORLD. For that dimension the defaults give
    // 256 * 0.5 = 128, or one boss in 128. A null key or any other key returns the plain rate.
    public float getBossRate(ResourceKey<Level> dimension) {
        if (dimension != null && dimension == UltraSpace.WORLD) {
            return bossRate * ultraSpaceBossModifier;
        } else {
            return bossRate;
        }
    }

    public boolean isBossesAlwaysMegaIfPossible() {
        return bossesAlwaysMegaIfPossible;
    }

    public int getBossSpawnTicks() {
        return bossSpawnTicks;
    }

    public float getBossSpawnChance() {
        return bossSpawnChance;
    }
}
