/*
 * Holds legendary spawning, despawning, announcement, bell and Zygarde Cell settings read from
 * legendary.yml, with initializers as defaults. Every method is a plain getter, so the timing and
 * chance rules in the field comments are applied by the code that reads these values.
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
@ConfigPath("config/pixelmon/spawning/legendary.yml")
@Serializers({PokeLootRateAdapter.class, PokemonSpecificationAdapter.class})
public class SpawningLegendaryConfig extends AbstractYamlConfig {

    // With the default of 25000 ticks, the described 60% to 140% window spans 15000 to 35000 ticks
    // between attempts.
    @Comment("How often (in ticks) on average a Legendary Pokémon attempts to spawn. The actual time interval ranges from 60% to 140% of the specified value in this setting. The chance of the spawn attempt succeeding is defined by the legendarySpawnChance setting.\n")
    private int legendarySpawnTicks = 25000;

    // At 0.30 per attempt and an average of 25000 ticks between attempts, a success comes on
    // average about every 83333 ticks, once a location is found.
    @Comment("The chance of a Legendary Pokémon spawn attempt succeeding (0-1) if a viable location has been found for one to spawn. The frequency of this spawn attempt is defined by the legendarySpawnTicks setting.\n")
    private float legendarySpawnChance = 0.30f;

    // Worked through the stated formula with 10 players: 25000 / (1 + 9 × 0.01) = 25000 / 1.09, or
    // about 22936 ticks, so the speed-up is small at the default.
    @Comment("A multiplier that speeds up legendary and mega boss spawning based on player count. ticks = spawnTicks / (1 + (number of players - 1) * spawnTicksPlayerMultiplier)\n")
    private float spawnTicksPlayerMultiplier = 0.01f;

    @Comment("Whether or not Legendary Pokémon will spawn naturally. This only affects Pokémon that use the Legendary spawn rate.\n")
    private boolean allowLegendarySpawn = true;

    // At Minecraft's 20 ticks per second, the default 6000 ticks is five minutes.
    @Comment("Number of ticks until legendaries will despawn.\n")
    private int legendaryDespawnTicks = 6000;

    @Comment("Whether or not a message will display when a Legendary Pokémon spawns.\nThe message also displays which biome the Pokémon spawned in.\n")
    private boolean displayLegendaryGlobalMessage = true;

    @Comment("Displays server-wide announcement 'A Legendary has spawned in a Max Raid Den in a <name> biome' when a Legendary spawns in one.\n")
    private boolean doLegendaryRaidEvent = true;

    // The default of 0.01 is a 1% chance per dawn.
    @Comment("Chance that a bell, at dawn, will start to ring. 1 = 100%.\n")
    private double bellSuccessChance = 0.01;

    @Comment("Range in blocks that Clear/Tidal Bells will seek out other bells.\n")
    private int bellInclusionRange = 10;

    @Comment("Allow Zygarde Cells to spawn randomly in the world.\n")
    private boolean spawnZygardeCells = true;

    public int getLegendarySpawnTicks() {
        return legendarySpawnTicks;
    }

    public float getLegendarySpawnChance() {
        return legendarySpawnChance;
    }

    public float getSpawnTicksPlayerMultiplier() {
        return spawnTicksPlayerMultiplier;
    }

    public boolean isAllowLegendarySpawn() {
        return allowLegendarySpawn;
    }

    public int getLegendaryDespawnTicks() {
        return legendaryDespawnTicks;
    }

    public boolean isDisplayLegendaryGlobalMessage() {
        return displayLegendaryGlobalMessage;
    }

    public boolean isDoLegendaryRaidEvent() {
        return doLegendaryRaidEvent;
    }

    public double getBellSuccessChance() {
        return bellSuccessChance;
    }

    public int getBellInclusionRange() {
        return bellInclusionRange;
    }

    public boolean isSpawnZygardeCells() {
        return spawnZygardeCells;
    }
}
