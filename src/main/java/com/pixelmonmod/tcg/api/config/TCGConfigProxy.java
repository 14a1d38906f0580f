package com.pixelmonmod.tcg.api.config;

import com.pixelmonmod.pixelmon.api.config.api.yaml.YamlConfigFactory;
import com.pixelmonmod.tcg.api.config.impl.TCGConfig;

import java.io.IOException;

/**
 * Static holder of the card game's config (config/pixelmon/tcg.yml); getConfig returns null until
 * reload() has run.
 */
public class TCGConfigProxy {

    /**
     * Replaced whole on each successful reload. Anyone holding the old object keeps the old
     * values.
     */
    private static TCGConfig config;

    /**
     * Reads the file again (writing it with the defaults when it is missing). A failure is printed
     * and keeps the previous config.
     */
    public static void reload() {
        try {
            config = YamlConfigFactory.getInstance(TCGConfig.class);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Null before the first reload, and still null if that reload failed.
     */
    public static TCGConfig getConfig() {
        return config;
    }
}
