/*
 * Holds the AFK handler settings mapped to and from config/pixelmon/afk_handler.yml. Each @Comment
 * text is written above its YAML key, and each field initializer supplies the default value.
 */
package com.pixelmonmod.pixelmon.api.config;

import com.pixelmonmod.pixelmon.api.config.api.data.ConfigPath;
import com.pixelmonmod.pixelmon.api.config.api.yaml.AbstractYamlConfig;

import info.pixelmon.repack.org.spongepowered.objectmapping.ConfigSerializable;
import info.pixelmon.repack.org.spongepowered.objectmapping.meta.Comment;

@ConfigSerializable
@ConfigPath("config/pixelmon/afk_handler.yml")
public class AFKHandlerConfig extends AbstractYamlConfig {

    /**
     * Defaults to false, so the handler stays off until the file sets this to true.
     */
    @Comment("Whether or not the AFK handler is enabled.\n")
    private boolean enabled = false;

    /**
     * A whole number of seconds; the default 90 is a minute and a half of silence in battle.
     */
    @Comment("The amount of time (in seconds) that a player can be unresponsive in battle before the AFK handler takes control.\n")
    private int afkActivateSeconds = 90;

    @Comment("The amount of time that the AFK handler takes to make a move.\n")
    private int afkTimerTurnSeconds = 15;

    public boolean isEnabled() {
        return enabled;
    }

    public int getAfkActivateSeconds() {
        return afkActivateSeconds;
    }

    public int getAfkTimerTurnSeconds() {
        return afkTimerTurnSeconds;
    }
}
