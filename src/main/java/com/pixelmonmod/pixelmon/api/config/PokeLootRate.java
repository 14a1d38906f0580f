package com.pixelmonmod.pixelmon.api.config;

/**
 * How often PokéLoot chests spawn, from fewest to most.
 */
public enum PokeLootRate {
    /**
     * PokeLootRateAdapter reads these by name, so renaming a constant breaks existing config
     * values.
     */
    MINIMAL,
    NORMAL,
    MORE,
    EXTREME
}
