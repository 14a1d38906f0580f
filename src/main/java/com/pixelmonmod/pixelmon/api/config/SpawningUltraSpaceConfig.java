/*
 * Stores Ultra Space spawn modifiers mapped from config/pixelmon/spawning/ultra_space.yml through
 * the shared YAML config base, with PokeLootRateAdapter and PokemonSpecificationAdapter registered
 * for serialization. Each getter returns its field exactly as stored. Nothing here checks or
 * clamps a range, so callers see whatever value was written in the file.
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
@ConfigPath("config/pixelmon/spawning/ultra_space.yml")
@Serializers({ PokeLootRateAdapter.class, PokemonSpecificationAdapter.class })
public class SpawningUltraSpaceConfig extends AbstractYamlConfig
{

    // The getter returns the raw factor, and the caller applies it to the base shiny rate as the
    // attached text describes.
    @Comment("Modifies the rarity of shiny Pokémon in the Ultra Space Dimension (shinyRate * ultraSpaceShinyModifier).\n")
    private float ultraSpaceShinyRateMultiplier = 0.5F;

    @Comment("Modifies the rarity of hidden abilities in the Ultra Space Dimension (hiddenAbilitySpawnRate * ultraSpaceHiddenAbilityModifier).\n")
    private float ultraSpaceHiddenAbilityMultiplier = 0.5F;

    @Comment("Modifies the rarity of horde battles in the Ultra Space.\n")
    private float ultraSpaceHordeSpawnRate = 0.4F;

    // Switches ultraSpaceLevelMultiplier on or off. Per the attached text the level is the maximum
    // party level times that multiplier, so with the default 2 a party whose highest level is 30
    // gives 60.
    @Comment("If enabled, the Ultra Space Pokémon will be set at a higher level than the maximum level in your party MaxPartyLevel * ultra-space-level-multiplier\n")
    private boolean spawnLevelsIncreaseInUltraSpace = true;

    // Stored as a double while the other multipliers here are floats, so its getter returns a
    // double.
    @Comment("The maximum level multiplier when you're in Ultra Space.\n")
    private double ultraSpaceLevelMultiplier = 2;

    // The default -1 is the value the attached text names for disabling Gigantamax Factor spawns
    // in Ultra Space. This class only stores it, and any check against -1 is made by the caller.
    @Comment("Modifies the rarity of the Gigantamax Factor in the Ultra Space Dimension (gigantamaxFactorSpawnRate * ultraSpaceGigantamaxFactorModifier).\n -1 disables Gigantamax Factor spawns in Ultra Space.\n")
    private float ultraSpaceGigantamaxFactorModifier = -1F;

    public float getUltraSpaceShinyRateMultiplier() {
        return ultraSpaceShinyRateMultiplier;
    }

    public float getUltraSpaceHiddenAbilityMultiplier() {
        return ultraSpaceHiddenAbilityMultiplier;
    }

    public float getUltraSpaceHordeSpawnRate() {
        return ultraSpaceHordeSpawnRate;
    }

    public double getUltraSpaceLevelMultiplier() {
        return ultraSpaceLevelMultiplier;
    }

    public boolean isSpawnLevelsIncreaseInUltraSpace() {
        return spawnLevelsIncreaseInUltraSpace;
    }

    public float getUltraSpaceGigantamaxFactorModifier() {
        return ultraSpaceGigantamaxFactorModifier;
    }
}
