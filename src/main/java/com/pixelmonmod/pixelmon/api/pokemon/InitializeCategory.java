package com.pixelmonmod.pixelmon.api.pokemon;

/**
 * What Pokemon#initialize fills in. Missing data is always filled; the categories say what is
 * rolled again even when it is already set.
 */
public enum InitializeCategory {
    /**
     * Only fill in what is missing.
     */
    EMPTY,
    /**
     * Roll again what comes from the species: moves and ability.
     */
    SPECIES,
    /**
     * Fill in what is intrinsic to the Pokemon (nature, IVs, gender, size) if it is missing.
     */
    INTRINSIC,
    /**
     * Roll the intrinsic data again even if it is set.
     */
    INTRINSIC_FORCEFUL,
    /**
     * Called from the Pokemon editor after it changed the Pokemon.
     */
    POKEMON_EDITOR
}
