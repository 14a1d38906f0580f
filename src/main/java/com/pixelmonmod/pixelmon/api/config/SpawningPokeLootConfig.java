/*
 * Holds the PokéLoot chest and Hidden Grotto spawning settings read from poke_loot.yml, exposed
 * through plain getters. The rate and mode fields use the PokeLootRate and EnumPokelootModes
 * enums, which are referenced without an import and so come from this same package; the file holds
 * one of the constant names listed in each comment.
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
@ConfigPath("config/pixelmon/spawning/poke_loot.yml")
@Serializers({PokeLootRateAdapter.class, PokemonSpecificationAdapter.class})
public class SpawningPokeLootConfig extends AbstractYamlConfig {

    @Comment("Whether or not visible PokéLoot chests spawn naturally.\n")
    private boolean spawnNormal = true;

    @Comment("Whether or not invisible PokéLoot chests spawn naturally.\n")
    private boolean spawnHidden = true;

    @Comment("Whether or not Hidden Grottos spawn naturally.\n")
    private boolean spawnGrotto = true;

    // Defaults to NORMAL, the second of the four listed frequencies.
    @Comment("The frequency at which PokéLoot chests spawn. The Different Modes are as Follows:\n" +
            "    - MINIMAL\n" +
            "    - NORMAL\n" +
            "    - MORE\n" +
            "    - EXTREME\n")
    private PokeLootRate spawnRate = PokeLootRate.NORMAL;

    // Defaults to FCFS; lootTime below only matters to chests in the TIMED mode.
    @Comment("The default setting for how PokéLoot chests act once looted. The Different Modes are as Follows:\n" +
            "    - FCFS\n" +
            "    - PL\n" +
            "    - PU\n" +
            "    - TIMED\n")
    private EnumPokelootModes spawnMode = EnumPokelootModes.FCFS;

    // Measured in hours, so the default of 24 allows one loot per player per day.
    @Comment("How often players can loot PokéLoot chests that are set to have timed loot. This value is in hours.\n")
    private int lootTime = 24;

    public boolean isSpawnNormal() {
        return spawnNormal;
    }

    public boolean isSpawnHidden() {
        return spawnHidden;
    }

    public boolean isSpawnGrotto() {
        return spawnGrotto;
    }

    public PokeLootRate getSpawnRate() {
        return spawnRate;
    }

    public EnumPokelootModes getSpawnMode() {
        return spawnMode;
    }

    public int getLootTime() {
        return lootTime;
    }

}
