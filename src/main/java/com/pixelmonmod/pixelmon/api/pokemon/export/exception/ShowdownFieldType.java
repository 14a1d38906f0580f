package com.pixelmonmod.pixelmon.api.pokemon.export.exception;

/**
 * The line or part of a Showdown export that an import failed on.
 */
public enum ShowdownFieldType {
    /**
     * SPECIES is also reported for an empty or blank import, since it has no line to blame.
     */
    SPECIES,
    NICKNAME,
    FORM,
    GENDER,
    ITEM,
    ABILITY,
    LEVEL,
    SHINY,
    HAPPINESS,
    POKEBALL,
    GIGANTAMAX,
    DYNAMAX_LEVEL,
    EVS,
    IVS,
    NATURE,
    MOVE,
    UNKNOWN
}
