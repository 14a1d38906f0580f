package com.pixelmonmod.tcg.api.config;

import com.pixelmonmod.pixelmon.api.config.api.yaml.YamlConfigFactory;
import com.pixelmonmod.tcg.api.config.impl.TCGConfig;

import java.io.IOException;
import java.io.UncheckedIOException;

/**
 * Static holder of the card game's config (config/pixelmon/tcg.yml); getConfig returns null until
 * reload() has run.
 */
public class TCGConfigProxy {

    private static TCGConfig config;

    /**
     * Reads the file again (writing it with the defaults when it is missing). A failure is rethrown
     * unchecked, so callers can tell that loading failed.
     */
    public static void reload() {
        try {
            // Assigned only on success: if a later reload fails, the config loaded before stays in
            // place.
            config = YamlConfigFactory.getInstance(TCGConfig.class);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public static TCGConfig getConfig() {
        return config;
    }
}
