/*
 * Holds the on/off switch and two numbers for status effects applied outside battle, loaded from
 * outside_effects.yml; the getters return the stored values without checks.
 */
package com.pixelmonmod.pixelmon.api.config;

import com.pixelmonmod.pixelmon.api.config.api.data.ConfigPath;
import com.pixelmonmod.pixelmon.api.config.api.yaml.AbstractYamlConfig;

import info.pixelmon.repack.org.spongepowered.objectmapping.ConfigSerializable;
import info.pixelmon.repack.org.spongepowered.objectmapping.meta.Comment;

@ConfigSerializable
@ConfigPath("config/pixelmon/outside_effects.yml")
public class OutsideEffectsConfig extends AbstractYamlConfig {

    @Comment("Whether or not outside effects is enabled or disabled.\n")
    private boolean useOutsideEffects = true;

    /**
     * The getters are independent, so reading this value does not consult useOutsideEffects.
     */
    @Comment("Amount of steps for effects such as Poison to be applied.\n")
    private int stepsToApplyEffects = 15;

    /**
     * The default cap is 5 damage, stored as an int with no lower bound applied here.
     */
    @Comment("The maximum amount of damage Poison can do outside of battle to a poisoned Pokémon.\n")
    private int poisonMaxDamage = 5;

    public boolean isUseOutsideEffects() {
        return useOutsideEffects;
    }

    public int getStepsToApplyEffects() {
        return stepsToApplyEffects;
    }

    public int getPoisonMaxDamage() {
        return poisonMaxDamage;
    }
}
