/*
 * Holds settings for the pokesee, /ivs and random-Pokémon behaviour of commands, mapped from
 * config/pixelmon/commands.yml with field initializers as the defaults.
 */
package com.pixelmonmod.pixelmon.api.config;

import com.pixelmonmod.pixelmon.api.config.api.data.ConfigPath;
import com.pixelmonmod.pixelmon.api.config.api.yaml.AbstractYamlConfig;

import info.pixelmon.repack.org.spongepowered.objectmapping.ConfigSerializable;
import info.pixelmon.repack.org.spongepowered.objectmapping.meta.Comment;

@ConfigSerializable
@ConfigPath("config/pixelmon/commands.yml")
public class CommandsConfig extends AbstractYamlConfig {

    /**
     * This field and checkEggIvs are public, so code can read or set them directly as well as
     * through the getters.
     */
    @Comment("Whether the command will check an offline player's Pokemon.\n")
    public boolean pokeseeAllowOfflineCheck = true;

    @Comment("Whether /ivs will work on eggs.\n")
    public boolean checkEggIvs = true;

    @Comment("If enabled, random Pokémon spawned from /pokegive or from any pokespec have the possibility of containing Legendary Pokémon.\n")
    private boolean allowRandomPokemonToBeLegendary = true;

    public boolean isPokeseeAllowOfflineCheck() {
        return pokeseeAllowOfflineCheck;
    }

    /**
     * The getter name capitalizes IVs while the field is checkEggIvs, so callers must use
     * isCheckEggIVs.
     */
    public boolean isCheckEggIVs() {
        return checkEggIvs;
    }

    public boolean isAllowRandomPokemonToBeLegendary() {
        return allowRandomPokemonToBeLegendary;
    }
}
