/*
 * Holds raid and den tuning values read from the YAML file named in the annotation, with the field
 * initializers as defaults. Per-star lists are looked up by star count minus one. When a list is
 * too short, the rate getters fall back to the general spawning config and the drop count falls
 * back to a constant. The ball and catch checks allow by default.
 */
package com.pixelmonmod.pixelmon.api.config;

import com.pixelmonmod.pixelmon.api.config.api.data.ConfigPath;
import com.pixelmonmod.pixelmon.api.config.api.yaml.AbstractYamlConfig;

import info.pixelmon.repack.org.spongepowered.objectmapping.ConfigSerializable;
import info.pixelmon.repack.org.spongepowered.objectmapping.meta.Comment;

import java.util.Arrays;
import java.util.List;

@ConfigSerializable
@ConfigPath("config/pixelmon/raids.yml")
public class RaidsConfig extends AbstractYamlConfig {

    /**
     * Index 0 holds the one-star value; star levels past the end of the list use the spawning
     * config's shiny rate instead.
     */
    @Comment("Shiny rates per raid star level\n")
    private List<Float> raidShinyChances = Arrays.asList(4096f, 4096f, 2048f, 1024f, 1024f);
    @Comment("HA rates per raid star level.\n")
    private List<Float> raidHAChances = Arrays.asList(150f, 125f, 100f, 75f, 50f);
    @Comment("Gigantamax Factor rates per raid star level.\n")
    private List<Float> raidGigantamaxFactorChances = Arrays.asList(512f, 512f, 512f, 256f, 128f);
    @Comment("Chance of a den spawning per chunk.\n")
    private float denSpawnChanceModifier = 0.3f;

    @Comment("Time of day (in ticks) when dens attempt to respawn their boss.\n")
    private int denRespawnTime = 100;
    @Comment("Chance of a den respawning their boss when the den respawn time is hit.\n")
    private float denRespawnChance = 0.75f;

    @Comment("Weights of each star level appearing in raids.\n")
    private List<Integer> denStarWeights = Arrays.asList(19, 12, 9, 3, 1);

    @Comment("Whether raids can have legendaries.\n")
    private boolean raidHaveLegendaries = true;
    @Comment("Whether raids can have Ultra Beasts.\n")
    private boolean raidHaveUltraBeasts = true;

    @Comment("Star levels at which Master Balls/Park Balls cannot be used.\n")
    private List<Boolean> raidMasterBallBlock = Arrays.asList(false, false, false, false, false);
    @Comment("Star levels at which only the leader of the raid has a catch attempt.\n")
    private List<Boolean> raidOnlyLeaderCanCatch = Arrays.asList(false, false, false, false, false);
    @Comment("Species which can never appear in raids.\n")
    private List<String> raidBlacklist = Arrays.asList("MissingNo");
    
    @Comment("Whether or not dens can be broken with repeat pickaxe hits.\n")
    private boolean raidDensBreakable = true;

    /**
     * Star count maps to a zero-based index, so 3 stars reads index 2, which is 2048 by default. 6
     * stars gives index 5, which the five-entry default lacks, so the general shiny rate is
     * returned. Stars below 1 give a negative index, which List.get rejects with an exception.
     */
    public float getRaidShinyRate(int stars) {
        int ordinal = stars - 1;
        if (raidShinyChances.size() > ordinal) {
            return raidShinyChances.get(ordinal);
        }
        return PixelmonConfigProxy.getSpawning().getShinyRate();
    }
    
    /**
     * Same lookup as the shiny rate: 5 stars reads index 4, which is 50 by default, and levels
     * past the list end use the spawning hidden ability rate.
     */
    public float getRaidHARate(int stars) {
        int ordinal = stars - 1;
        if (raidHAChances.size() > ordinal) {
            return raidHAChances.get(ordinal);
        }
        return PixelmonConfigProxy.getSpawning().getHiddenAbilityRate();
    }
    
    public float getRaidGigantamaxFactorRate(int stars) {
        int ordinal = stars - 1;
        if (raidGigantamaxFactorChances.size() > ordinal) {
            return raidGigantamaxFactorChances.get(ordinal);
        }
        return PixelmonConfigProxy.getSpawning().getGigantamaxFactorRate();
    }

    /**
     * Reads the per-star list from the drops config rather than from this class. If that list has
     * no entry for the level, 5 drops are used.
     */
    public int getRaidDropCount(int stars) {
        int ordinal = stars - 1;
        if (PixelmonConfigProxy.getDrops().getDenStarDrops().size() > ordinal) {
            return PixelmonConfigProxy.getDrops().getDenStarDrops().get(ordinal);
        }
        return 5;
    }

    public float getDenSpawnChanceModifier() {
        return this.denSpawnChanceModifier;
    }

    public int getDenRespawnTime() {
        return this.denRespawnTime;
    }

    public float getDenRespawnChance() {
        return this.denRespawnChance;
    }

    /**
     * Returns the stored list itself, so a caller's edits change this config; the Arrays.asList
     * default is fixed-size.
     */
    public List<Integer> getDenStarWeights() {
        return this.denStarWeights;
    }

    public boolean isRaidHaveLegendaries() {
        return this.raidHaveLegendaries;
    }

    public boolean isRaidHaveUltraBeasts() {
        return this.raidHaveUltraBeasts;
    }



    /**
     * A star count of -1 is caught before indexing and always denies these balls. Otherwise the
     * result is the inverse of that level's block flag, and levels beyond the list are allowed.
     */
    public boolean getRaidCanUseMaster(int stars) {
        if (stars == -1) return false;
        int ordinal = stars - 1;
        if (raidMasterBallBlock.size() > ordinal) {
            return !raidMasterBallBlock.get(ordinal);
        }
        return true;
    }
    
    public boolean getRaidCanAllCatch(int stars) {
        if (stars == -1) return false;
        int ordinal = stars - 1;
        if (raidOnlyLeaderCanCatch.size() > ordinal) {
            return !raidOnlyLeaderCanCatch.get(ordinal);
        }
        return true;
    }
    
    public List<String> getRaidBlacklist() {
        return raidBlacklist;
    }
    
    public boolean isRaidDensBreakable() {
        return raidDensBreakable;
    }
}
