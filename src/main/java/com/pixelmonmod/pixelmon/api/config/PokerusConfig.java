/*
 * Holds Pokérus settings from pokerus.yml and turns the enable flag and spawn rate into a random
 * catch check; the other getters pass their values through unchanged.
 */
package com.pixelmonmod.pixelmon.api.config;

import com.pixelmonmod.pixelmon.api.config.api.data.ConfigPath;
import com.pixelmonmod.pixelmon.api.config.api.yaml.AbstractYamlConfig;
import com.pixelmonmod.pixelmon.api.util.helpers.RandomHelper;

import info.pixelmon.repack.org.spongepowered.objectmapping.ConfigSerializable;
import info.pixelmon.repack.org.spongepowered.objectmapping.meta.Comment;

@ConfigSerializable
@ConfigPath("config/pixelmon/pokerus.yml")
public class PokerusConfig extends AbstractYamlConfig {

    @Comment("Whether or not the Pokérus is enabled. This blocks the growth, the spread and the spawning of the Pokérus.\n")
    private boolean enabled = true;

    @Comment("Pokérus spawn rate (1/x). (0 to disable)\n")
    private float spawnRate = 12288f;

    @Comment("Whether or not the player should be informed if their Pokémon got Pokérus.\n")
    private boolean informPlayers = true;


    @Comment("Chance to spread the Pokérus to the near Pokémon after a battle. (1/x) (-1 to disable; 0 to keep always active)\n")
    private int spreadRate = 5;

    public boolean shouldCatchPokerus() {
        // A disabled feature or a spawn rate of zero or below returns false before the division
        // below, so 0 disables as documented and negative values act the same.
        if (!this.enabled || this.getSpawnRate() <= 0) return false;
        // The chance passed to RandomHelper.getRandomChance is 1/spawnRate; with the default of
        // 12288 that is about 0.0000814 per call.
        return RandomHelper.getRandomChance(1F / this.spawnRate);
    }

    @Deprecated
    public boolean isEnabled() {
        return this.enabled;
    }

    @Deprecated
    public float getSpawnRate() {
        return spawnRate;
    }

    public boolean isInformPlayers() {
        return this.informPlayers;
    }

    public int getSpreadRate() {
        return this.spreadRate;
    }

}
