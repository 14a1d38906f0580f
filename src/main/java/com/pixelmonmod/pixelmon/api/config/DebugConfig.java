/*
 * Holds diagnostic switches mapped from config/pixelmon/debug.yml. They control how much error
 * detail reaches the server log, an entity-update workaround for Pokémon gathering at the world
 * edge, and verbose logging. Of the three, only printErrors defaults to on.
 */
package com.pixelmonmod.pixelmon.api.config;

import com.pixelmonmod.pixelmon.api.config.api.data.ConfigPath;
import com.pixelmonmod.pixelmon.api.config.api.yaml.AbstractYamlConfig;

import info.pixelmon.repack.org.spongepowered.objectmapping.ConfigSerializable;
import info.pixelmon.repack.org.spongepowered.objectmapping.meta.Comment;

@ConfigSerializable
@ConfigPath("config/pixelmon/debug.yml")
public class DebugConfig extends AbstractYamlConfig {

    @Comment("If this option is enabled, any Pixelmon-related errors on a server will be printed to the server log in detail. If disabled, errors will be much shorter and less detailed.\n")
    private boolean printErrors = true;

    @Comment("Whether to use the fix for clumping Pokémon around the edges of the world. If you are on Sponge, or don't know what it is, keep it off.\n")
    private boolean useUpdateEntityWithOptionalForceFix = false;

    @Comment("Verbose Logging - Keep this off unless you are diagnosing issues.\n")
    private boolean verbose = false;

    public boolean isPrintErrors() {
        return printErrors;
    }

    /**
     * The getter keeps the full field name after "is", so callers use
     * isUseUpdateEntityWithOptionalForceFix.
     */
    public boolean isUseUpdateEntityWithOptionalForceFix() {
        return useUpdateEntityWithOptionalForceFix;
    }

    public boolean isVerbose() {
        return verbose;
    }
}
