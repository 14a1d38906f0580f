/*
 * Holds the Meltan capture and Mystery Box settings read from meltan.yml, exposed through plain
 * getters with no derived values. The durations are stored as long milliseconds, unlike the
 * tick-based timings in the other spawning configs.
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
@ConfigPath("config/pixelmon/spawning/meltan.yml")
@Serializers({PokeLootRateAdapter.class, PokemonSpecificationAdapter.class})
public class SpawningMeltanConfig extends AbstractYamlConfig {

    // The default of 0.75 is a 75% chance.
    @Comment("Percentage chance for a Meltan to transform into Ditto on capture. 1 = 100%\n")
    private double meltanTransformChance = 0.75;

    // The default of 300 gives a 1/300 chance per box opening.
    @Comment("Chance for a Meltan to spawn with each opening. 1/X\n")
    private int meltanBoxSpawnRate = 300;

    @Comment("Maximum block distance away from the box that a Meltan could spawn.\n")
    private int meltanBoxSpawnRadius = 15;

    @Comment("Amount of Netherite Scraps to initially open the Mystery Box.\n")
    private int meltanBoxInitialScrapsCount = 4;

    // Starting from 4 scraps, the second opening scales to 4 × 1.8 = 7.2 before whatever rounding
    // the caller applies.
    @Comment("Multiplier for the amount of scraps needed per box opening after the first.\n")
    private double meltanBoxScrapsMultiplier = 1.8;

    // The default of 100000 ms is 100 seconds.
    @Comment("Amount of time, in milliseconds, that it takes for the Mystery Box to open.\n")
    private long meltanBoxOpenDurationMillis = 100000;

    // The default of 3000000 ms is 50 minutes.
    @Comment("Amount of time, in milliseconds, that it takes before the Mystery Box can be opened again.\n")
    private long meltanBoxCooldownDurationMillis = 3000000;

    public double getMeltanTransformChance() {
        return meltanTransformChance;
    }

    public int getMeltanBoxSpawnRate() {
        return meltanBoxSpawnRate;
    }

    public int getMeltanBoxSpawnRadius() {
        return meltanBoxSpawnRadius;
    }

    public int getMeltanBoxInitialScrapsCount() {
        return meltanBoxInitialScrapsCount;
    }

    public double getMeltanBoxScrapsMultiplier() {
        return meltanBoxScrapsMultiplier;
    }

    public long getMeltanBoxOpenDurationMillis() {
        return meltanBoxOpenDurationMillis;
    }

    public long getMeltanBoxCooldownDurationMillis() {
        return meltanBoxCooldownDurationMillis;
    }

}
