package com.pixelmonmod.pixelmon.entities.pokeballs;

/**
 * What a thrown Poké Ball is doing: an empty ball thrown to catch a wild Pokémon, a ball thrown at
 * a Pokémon in battle, or a full ball releasing its Pokémon.
 */
public enum PokeBallMode {
    /**
     * Saved by ordinal in PokeBallEntity, so keep this order and add new values at the end.
     */
    EMPTY,
    FULL,
    BATTLE
}
