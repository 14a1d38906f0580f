/*
 * Holds the Day Care and breeding settings mapped from config/pixelmon/breeding.yml. Each field
 * initializer is the default and each @Comment text is written above its YAML key. The three
 * random-egg flags refine the Ditto-with-Ditto option, covering Legendary, Mythic and Ultra Beast
 * outcomes for eggs made that way, and all four flags default to false. The getters only read the
 * stored values.
 */
package com.pixelmonmod.pixelmon.api.config;

import com.pixelmonmod.pixelmon.api.config.api.data.ConfigPath;
import com.pixelmonmod.pixelmon.api.config.api.yaml.AbstractYamlConfig;

import info.pixelmon.repack.org.spongepowered.objectmapping.ConfigSerializable;
import info.pixelmon.repack.org.spongepowered.objectmapping.meta.Comment;

@ConfigSerializable
@ConfigPath("config/pixelmon/breeding.yml")
public class BreedingConfig extends AbstractYamlConfig {

    @Comment("Whether or not the Day Care can be used.\n")
    private boolean allowBreeding = true;

    @Comment("Whether or not two Ditto can breed together to produce Eggs with random Pokémon inside them.\n")
    private boolean allowDittoDittoBreeding = false;

    @Comment("Whether or not Eggs made from two Ditto breeding together have a chance of hatching Legendary Pokémon.\n")
    private boolean allowRandomBreedingEggsToBeLegendary = false;

    @Comment("Whether or not Eggs made from two Ditto breeding together have a chance of hatching Mythic Pokémon.\n")
    private boolean allowRandomBreedingEggsToBeMythic = false;

    @Comment("Whether or not Eggs made from two Ditto breeding together have a chance of hatching an Ultra Beast.\n")
    private boolean allowRandomBreedingEggsToBeUltrabeast = false;

    @Comment("Whether the hidden ability slot of a mother can be inherited by a child with a different regional form.\n")
    private boolean allowCrossRegionHiddenAbilityInheritance = true;

    /**
     * A float factor tied to the breeding rate; the default 0.5 halves what it multiplies, so 20
     * would become 10.
     */
    @Comment("Breeding rate modifier that is applied if the Oval Charm is equipped.\n")
    private float ovalCharmMultiplier = 0.5F;

    /**
     * Read as steps for each cycle. At the default 255, an egg needing 20 cycles takes 20 × 255 =
     * 5100 steps, and a value of 128 would cut that to 2560.
     */
    @Comment("Egg cycles are used to determine how many steps it takes for Eggs to hatch. The lower this value, the fewer steps it takes for Eggs to hatch.\n")
    private int stepsPerEggCycle = 255;

    /**
     * Defaults to three eggs bred at the same time.
     */
    @Comment("The amount of eggs a Player will be able to breed for at the same time. This option only impacts the creation of a new world.\n")
    private int defaultDayCareAmount = 3;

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
}
