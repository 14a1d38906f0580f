/*
 * Holds breeding and day care settings mapped from the YAML file at the annotated path, with each
 * field's initializer as its default and one getter per field.
 */
package com.pixelmonmod.pixelmon.api.config;

import com.pixelmonmod.pixelmon.api.config.api.data.ConfigPath;
import com.pixelmonmod.pixelmon.api.config.api.yaml.AbstractYamlConfig;

import info.pixelmon.repack.org.spongepowered.objectmapping.ConfigSerializable;

@ConfigSerializable
@ConfigPath("config/pixelmon/breeding.yml")
public class BreedingConfig extends AbstractYamlConfig {
    // Breeding Rules
    private boolean allowBreeding = true;
    /**
     * Ditto-Ditto breeding is off by default.
     */
    private boolean allowDittoDittoBreeding = false;
    /**
     * Random breeding eggs cannot be legendary, mythic or ultra beast by default.
     */
    private boolean allowRandomBreedingEggsToBeLegendary = false;
    private boolean allowRandomBreedingEggsToBeMythic = false;
    private boolean allowRandomBreedingEggsToBeUltrabeast = false;
    /**
     * Cross-region hidden ability inheritance is on by default, as is breeding itself.
     */
    private boolean allowCrossRegionHiddenAbilityInheritance = true;
    /**
     * This is a float with default 0.5, while steps per egg cycle and the default day care amount
     * are ints with defaults 255 and 3.
     */
    private float ovalCharmMultiplier = 0.5f;
    private int stepsPerEggCycle = 255;
    private int defaultDayCareAmount = 3;


    //region Getters

    public boolean isAllowBreeding() {
        return allowBreeding;
    }

    public boolean isAllowDittoDittoBreeding() {
        return allowDittoDittoBreeding;
    }

    public boolean isAllowRandomBreedingEggsToBeLegendary() {
        return allowRandomBreedingEggsToBeLegendary;
    }

    public boolean isAllowRandomBreedingEggsToBeMythic() {
        return allowRandomBreedingEggsToBeMythic;
    }

    public float getOvalCharmMultiplier() {
        return ovalCharmMultiplier;
    }

    public int getStepsPerEggCycle() {
        return stepsPerEggCycle;
    }

    public boolean isAllowRandomBreedingEggsToBeUltrabeast() {
        return allowRandomBreedingEggsToBeUltrabeast;
    }

    public boolean isAllowCrossRegionHiddenAbilityInheritance() {
        return allowCrossRegionHiddenAbilityInheritance;
    }

    public int getDefaultDayCareAmount() {
        return defaultDayCareAmount;
    }

    //endregion
}
