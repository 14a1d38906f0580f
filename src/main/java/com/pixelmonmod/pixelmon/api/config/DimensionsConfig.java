/*
 * Holds world and dimension settings from config/pixelmon/dimensions.yml: an Ultra Space switch, a
 * wild berry tree switch, and three tumblestone chances. Field initializers are the defaults, and
 * the getters return the loaded values.
 */
package com.pixelmonmod.pixelmon.api.config;

import com.pixelmonmod.pixelmon.api.config.api.data.ConfigPath;
import com.pixelmonmod.pixelmon.api.config.api.yaml.AbstractYamlConfig;

import info.pixelmon.repack.org.spongepowered.objectmapping.ConfigSerializable;
import info.pixelmon.repack.org.spongepowered.objectmapping.meta.Comment;

@ConfigSerializable
@ConfigPath("config/pixelmon/dimensions.yml")
public class DimensionsConfig extends AbstractYamlConfig {

    @Comment("Whether the Ultra Space Dimension is activated or not.\n")
    private boolean ultraSpace = true;

    @Comment("Where the Berry Trees are capable of spawning in the wild.\n")
    private boolean wildBerryTrees = false;

    /**
     * The three tumblestone chances are fractions. Spawn 0.01 is 1 in 100, growth 0.1 is 1 in 10,
     * and restore 0.25 is 1 in 4.
     */
    @Comment("The chance that a tumblestone block will spawn in the world.\n")
    private float tumblestoneSpawnChance = 0.01F;

    @Comment("The chance that a tumblestone block will grow.\n")
    private float tumblestoneGrowthChance = 0.1F;

    @Comment("The chance that a tumblestone block will restore itself.\n")
    private float tumblestoneRestoreChance = 0.25F;

    public boolean isUltraSpace() {
        return ultraSpace;
    }

    public boolean isWildBerryTrees() {
        return wildBerryTrees;
    }

    /**
     * The getters are listed in a different order from the fields; each one still returns its own
     * field.
     */
    public float getTumblestoneGrowthChance() {
        return tumblestoneGrowthChance;
    }

    public float getTumblestoneRestoreChance() {
        return tumblestoneRestoreChance;
    }

    public float getTumblestoneSpawnChance() {
        return tumblestoneSpawnChance;
    }
}
