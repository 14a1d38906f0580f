package com.pixelmonmod.pixelmon.api.enums;

/**
 * Where a Pokémon's experience came from.
 */
public enum ExperienceGainType {
    BATTLE,
    /**
     * Each constant from here on names the item the experience came from.
     */
    RARE_CANDY,
    RARE_SODA,
    ULTRA_RARE_SODA,
    EXTRA_SMALL_EXP_CANDY,
    SMALL_EXP_CANDY,
    MEDIUM_EXP_CANDY,
    LARGE_EXP_CANDY,
    EXTRA_LARGE_EXP_CANDY
}
