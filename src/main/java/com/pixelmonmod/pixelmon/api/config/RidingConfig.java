/*
 * Holds the riding switches and speed values read from the YAML file named in the annotation, each
 * exposed through a plain getter with the field initializer as its default.
 */
package com.pixelmonmod.pixelmon.api.config;

import com.pixelmonmod.pixelmon.api.config.api.data.ConfigPath;
import com.pixelmonmod.pixelmon.api.config.api.yaml.AbstractYamlConfig;

import info.pixelmon.repack.org.spongepowered.objectmapping.ConfigSerializable;
import info.pixelmon.repack.org.spongepowered.objectmapping.meta.Comment;

@ConfigSerializable
@ConfigPath("config/pixelmon/riding.yml")
public class RidingConfig extends AbstractYamlConfig {

    @Comment("Allow players to ride Pokémon. If false, no Pokémon can be ridden.\n")
    private boolean allowRiding = true;
    /**
     * The getter applies no clamp to the 0 to 1 range the comment describes, so callers see
     * whatever value the file holds.
     */
    @Comment("A multiplier for the mounting speed of Pokémon. Can be between 0 and 1, where 1 is the default mounting speed.\n")
    private float ridingSpeedMultiplier = 1;
    /**
     * Defaults to true, so camera direction steers mounts unless the file sets this to false.
     */
    @Comment("If enabled, this option causes a mounted Pokémon to be steered by moving the camera, matching the directional controls on foot. If disabled, mounted Pokémon are steered using the keybinds for moving left and right.\n")
    private boolean enablePointToSteer = true;
    @Comment("If enabled, allows riding Pokémon mounts that do not have the ability to fly or surf.\n")
    private boolean landMount = true;
    /**
     * Defaults to false, so water and flying mounts can be ridden without knowing Fly or Surf
     * unless the file turns this on.
     */
    @Comment("Whether or not Fly or Surf must be known by a water or flying mounted Pokémon in order to mount it. Land mounts are unaffected by this setting.\n")
    private boolean requireHM = false;
    @Comment("Sets the flying speed limit for a mounted Pokémon in the new flying system.\n")
    private float flyingSpeedLimit = 4;

    public boolean isAllowRiding() {
        return allowRiding;
    }

    public float getRidingSpeedMultiplier() {
        return ridingSpeedMultiplier;
    }

    public boolean isEnablePointToSteer() {
        return enablePointToSteer;
    }

    public boolean isLandMount() {
        return landMount;
    }

    public boolean isRequireHM() {
        return requireHM;
    }

    public float getFlyingSpeedLimit() {
        return flyingSpeedLimit;
    }
}
