package com.pixelmonmod.pixelmon.enums;

/**
 * The rocks near which some Pokémon evolve.
 */
public enum EnumEvolutionRock {
    MossyRock,
    IcyRock;
}
