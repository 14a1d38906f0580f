package com.pixelmonmod.pixelmon.api.config.api.yaml;

import java.io.IOException;

/**
 * Base of every YAML config class. Subclasses carry {@code @ConfigSerializable} and
 * {@code @ConfigPath}, a no-argument constructor and their settings as fields with defaults. This
 * class holds no fields of its own, so none end up in the file.
 */
public abstract class AbstractYamlConfig {

    /**
     * Writes the current values back to the config's file.
     */
    public void save() throws IOException {
        // This throws IOException when the subclass has no @ConfigPath.
        YamlConfigFactory.save(this);
    }
}
