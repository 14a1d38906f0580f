/*
 * Holds the charm settings read from config/pixelmon/charms.yml: two flags that unlock the Shiny
 * and Oval Charms from Pokédex progress, and three numbers for the Exp., Catching and Mark Charms.
 * Field initializers are the defaults, and the getters return the loaded values.
 */
package com.pixelmonmod.pixelmon.api.config;

import com.pixelmonmod.pixelmon.api.config.api.data.ConfigPath;
import com.pixelmonmod.pixelmon.api.config.api.yaml.AbstractYamlConfig;

import info.pixelmon.repack.org.spongepowered.objectmapping.ConfigSerializable;
import info.pixelmon.repack.org.spongepowered.objectmapping.meta.Comment;

@ConfigSerializable
@ConfigPath("config/pixelmon/charms.yml")
public class CharmsConfig extends AbstractYamlConfig {
    @Comment("If enabled, unlocks the Shiny Charm upon Pokédex completion.\n")
    private boolean allowShinyCharmFromPokedex = true;

    @Comment("Enables unlocking the Oval Charm upon completion of a regional Pokédex.\n")
    private boolean allowOvalCharmFromPokedex = true;

    /**
     * With the default 1.5, a battle worth 200 experience yields 300 while the charm is equipped.
     */
    @Comment("Experience multiplier when an Exp. Charm is equipped.\n")
    private double expCharmMultiplier = 1.5D;

    /**
     * With 1.1, a critical-capture chance of 10% rises to 11%.
     */
    @Comment("Multiplier of the chance that a critical capture will occur when a Catching Charm is equipped.\n")
    private double catchingCharmMultiplier = 1.1;

    /**
     * A count of attempts rather than a chance; the default gives three rolls.
     */
    @Comment("Number of rolls for a wild Pokémon to gain a mark when a Mark Charm is equipped.\n")
    private int markCharmRolls = 3;

    public boolean isAllowShinyCharmFromPokedex() {
        return allowShinyCharmFromPokedex;
    }

    public boolean isAllowOvalCharmFromPokedex() {
        return allowOvalCharmFromPokedex;
    }

    public double getExpCharmMultiplier() {
        return expCharmMultiplier;
    }

    public double getCatchingCharmMultiplier() {
        return catchingCharmMultiplier;
    }

    public int getMarkCharmRolls() {
        return markCharmRolls;
    }
}
