package com.pixelmonmod.pixelmon.api.config;

/**
 * Plain static copies of the settings read in hot paths and on both sides, taken from the loaded
 * configs by {@link #load()}.
 */
public class PixelmonServerConfig {

    /**
     * These defaults hold until load runs.
     */
    public static int maxLevel = 100;
    public static boolean universalTMs = true;
    public static boolean superUniversalTMs = false;
    public static boolean allowCapturingOutsideBattle = true;

    /**
     * Call this once the configs are loaded, and again after any change. The copies do not follow
     * the config on their own.
     */
    public static void load() {
        maxLevel = PixelmonConfigProxy.getGeneral().getMaxLevel();
        universalTMs = PixelmonConfigProxy.getTMs().isUniversalTMs();
        superUniversalTMs = PixelmonConfigProxy.getTMs().isSuperUniversalTMs();
        allowCapturingOutsideBattle = PixelmonConfigProxy.getEntity().isAllowCaptureOutsideBattle();
    }
}
