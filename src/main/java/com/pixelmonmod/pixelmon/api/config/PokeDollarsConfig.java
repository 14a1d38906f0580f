/*
 * Holds currency settings from pokedollars.yml, namely a starting balance and the Amulet Coin
 * switch and multiplier, each returned as loaded.
 */
package com.pixelmonmod.pixelmon.api.config;

import com.pixelmonmod.pixelmon.api.config.api.data.ConfigPath;
import com.pixelmonmod.pixelmon.api.config.api.yaml.AbstractYamlConfig;

import info.pixelmon.repack.org.spongepowered.objectmapping.ConfigSerializable;
import info.pixelmon.repack.org.spongepowered.objectmapping.meta.Comment;

@ConfigSerializable
@ConfigPath("config/pixelmon/pokedollars.yml")
public class PokeDollarsConfig extends AbstractYamlConfig {

    @Comment("The amount of PokéDollars the player will have when joining a world for the first time\n")
    private double startingBalance = 0.;

    @Comment("Whether Amulet Coin will award double PokéDollars when used.\n")
    private boolean allowAmuletCoin = true;

    /**
     * Held as an int, so only whole multipliers such as the default 2 are represented. The getter
     * does not consult allowAmuletCoin, so the two must be read together.
     */
    @Comment("The multiplier for how many PokéDollars will be awarded by using Amulet Coin (2.0 = 2x Multiplier)\n")
    private int amuletCoinMultiplier = 2;

    public double getStartingBalance() {
        return startingBalance;
    }

    public boolean isAllowAmuletCoin() {
        return allowAmuletCoin;
    }

    public int getAmuletCoinMultiplier() {
        return amuletCoinMultiplier;
    }

}
