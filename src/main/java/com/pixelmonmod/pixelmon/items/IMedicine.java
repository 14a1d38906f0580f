package com.pixelmonmod.pixelmon.items;

import com.pixelmonmod.pixelmon.api.pokemon.stats.links.PokemonLink;

/**
 * One effect of a medicine item (a heal, a revive, a status cure); true when it changed the
 * Pokémon.
 */
public interface IMedicine {

    /**
     * False means the target was left unchanged.
     */
    boolean useMedicine(PokemonLink target);
}
