/*
 * Maps a raid's star count to per-star values taken from lists indexed by stars - 1. These cover
 * shiny, hidden ability and gigantamax denominators, Master Ball and leader-only catch flags, and
 * drop counts read from the general config. When a star count falls past the end of a list, each
 * lookup returns a fallback: the global spawning rate, a fixed 5 drops, or true for the catch
 * flags. Den spawning, respawn timing and star weighting are stored as plain values.
 */
package com.pixelmonmod.pixelmon.api.config;

import com.pixelmonmod.pixelmon.api.config.api.data.ConfigPath;
import com.pixelmonmod.pixelmon.api.config.api.yaml.AbstractYamlConfig;

import info.pixelmon.repack.org.spongepowered.objectmapping.ConfigSerializable;

import java.util.Arrays;
import java.util.List;

@ConfigSerializable
@ConfigPath("config/pixelmon/raids.yml")
public class RaidsConfig extends AbstractYamlConfig {

    /**
     * Index 0 holds the 1-star value and index 4 the 5-star value. For example, a 3-star raid
     * reads index 2: shiny 2048, hidden ability 100, gigantamax 512.
     */
    private List<Float> raidShinyChances = Arrays.asList(4096F, 4096F, 2048F, 1024F, 1024F);
    private List<Float> raidHAChances = Arrays.asList(150F, 125F, 100F, 75F, 50F);
    private List<Float> raidGigantamaxFactorChances = Arrays.asList(512F, 512F, 512F, 256F, 128F);

    private float denSpawnChanceModifier = 0.3f;
    private int denRespawnTime = 100;
    private float denRespawnChance = 0.75f;
    private List<Integer> denStarWeights = Arrays.asList(19, 12,9, 3, 1);

    private boolean raidHaveLegendaries = true;
    private boolean raidHaveUltraBeasts = true;
    private List<Boolean> raidMasterBallBlock = Arrays.asList(false, false, false, false, false);
    private List<Boolean> raidOnlyLeaderCanCatch = Arrays.asList(false, false, false, false, false);
    private List<String> raidBlacklist = Arrays.asList("MissingNo");

    private boolean raidDensBreakable = true;

    /**
     * Stars must be at least 1; 0 or less gives a negative index, which passes the size test, and
     * List.get then throws. Stars above the list length fall back to the global shiny rate, which
     * has no dimension scaling.
     */
    public float getRaidShinyRate(int stars){
        int ordinal = stars - 1;
        if(raidShinyChances.size() > ordinal){
            return raidShinyChances.get(ordinal);
        }

        return PixelmonConfigProxy.getSpawning().getShinyRate();
    }

    public float getRaidHARate(int stars){
        int ordinal = stars - 1;
        if(raidHAChances.size() > ordinal){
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
     * Reads the star-indexed drop list from the general config. The entry is cast to Integer, and
     * the method returns 5 when the list is too short.
     */
    public int getRaidDropCount(int stars){
        int ordinal = stars - 1;
        if(PixelmonConfigProxy.getGeneral().getDrops().getDenStarDrops().size() > ordinal){
            return (Integer) PixelmonConfigProxy.getGeneral().getDrops().getDenStarDrops().get(ordinal);
        }

        return 5;
    }


    public float getDenSpawnChanceModifier() {
        return denSpawnChanceModifier;
    }

    public int getDenRespawnTime() {
        return denRespawnTime;
    }

    public float getDenRespawnChance() {
        return denRespawnChance;
    }

    public List<Integer> getDenStarWeights() {
        return denStarWeights;
    }

    public boolean isRaidHaveLegendaries() {
        return raidHaveLegendaries;
    }

    public boolean isRaidHaveUltraBeasts() {
        return raidHaveUltraBeasts;
    }

    /**
     * A star count of -1 is answered with false before any lookup. Otherwise the stored value is a
     * block flag and is inverted, so false in raidMasterBallBlock means the Master Ball is
     * allowed. Unlisted star counts allow it.
     */
    public boolean getRaidCanUseMaster(int stars){
        if(stars == -1){
            return false;
        }

        int ordinal = stars - 1;
        if(raidMasterBallBlock.size() > ordinal){
            return !raidMasterBallBlock.get(ordinal);
        }

        return true;
    }

    /**
     * Mirrors getRaidCanUseMaster: -1 gives false, and a true entry in raidOnlyLeaderCanCatch
     * yields false. Star counts past the list let everyone catch.
     */
    public boolean getRaidCanAllCatch(int stars){
        if(stars == -1){
            return false;
        }

        int ordinal = stars - 1;
        if(raidOnlyLeaderCanCatch.size() > ordinal){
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
