/*
 * Binds entity behaviour switches to entity.yml through the Configurate object mapper, with each
 * field initializer as the fallback default. The switches cover vanilla mob spawning, capture and
 * battle start by Poké Ball, wild aggression, whether wild Pokémon can be hit, and movement of
 * unowned Pokémon. Each value is exposed through a one-line getter. No setter is declared, so code
 * using this class can read these flags but cannot change them through it.
 */
package com.pixelmonmod.pixelmon.api.config;

import com.pixelmonmod.pixelmon.api.config.api.data.ConfigPath;
import com.pixelmonmod.pixelmon.api.config.api.yaml.AbstractYamlConfig;

import info.pixelmon.repack.org.spongepowered.objectmapping.ConfigSerializable;
import info.pixelmon.repack.org.spongepowered.objectmapping.meta.Comment;

@ConfigSerializable
@ConfigPath("config/pixelmon/entity.yml")
public class EntityConfig extends AbstractYamlConfig {
    @Comment("Whether or not regular Minecraft mobs like cows and zombies can spawn naturally. DANGER - can kill you while battling.\n" +
            " Monster spawners containing zombies, skeletons, or spiders will be converted into monsters spawners that spawn pigs if this setting is disabled.\n" +
            " Other monster spawners (including ones that spawn hostile mobs like Blazes, cave spiders, or silverfish) will not be affected, nor will spawn eggs.\n" +
            " The Ender dragon also spawns naturally regardless of this setting. Warning: This setting when not refined with a datapack will use the default\n " +
            " spawning logic instead of the implemented Betterspawner logic, possibly causing mob spam.\n\n" +
            "   In order to refine the replacement logic, a datapack must be used.\n")
    private boolean allowVanillaMobs = false;

    /**
     * On by default. Turning it off only changes what this getter reports; any enforcement happens
     * in the callers that read it.
     */
    @Comment("Whether or not players are allowed to throw Poké Balls and capture Pokémon outside of battle.\n")
    private boolean allowCaptureOutsideBattle = true;

    @Comment("If enabled, battles between players can be initiated by a player throwing a Pokémon's Poké Ball at another player directly (rather than at the other player's Pokémon).\n")
    private boolean engagePlayerByPokeBall = true;

    @Comment("Whether or not aggressive wild Pokémon initiate battles against players.\n")
    private boolean enableWildAggression = true;

    /**
     * Off by default, so out-of-battle wild Pokémon ignore ordinary attacks unless this is
     * enabled.
     */
    @Comment("Whether or not out-of-battle wild Pokémon can be hurt by minecraft attacks such as punching or swords.\n")
    private boolean canPokemonBeHit = false;

    /**
     * Off by default. The field is named "disabled", so true means movement is turned off, not
     * allowed.
     */
    @Comment("Determines if non player owned pokemon's movement is disabled or not.\n")
    private boolean disabledNonPlayerMovement = false;

    /**
     * Each getter returns its field directly with no derived logic, so every reader sees the same
     * loaded value.
     */
    public boolean isAllowVanillaMobs() { return allowVanillaMobs;}

    public boolean isAllowCaptureOutsideBattle() { return allowCaptureOutsideBattle; }

    public boolean isEngagePlayerByPokeBall() { return engagePlayerByPokeBall; }

    public boolean isEnableWildAggression() { return enableWildAggression;}

    public boolean isCanPokemonBeHit() { return canPokemonBeHit; }

    public boolean isDisabledNonPlayerMovement() { return disabledNonPlayerMovement; }
}
