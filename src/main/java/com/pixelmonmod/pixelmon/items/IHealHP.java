package com.pixelmonmod.pixelmon.items;

import com.pixelmonmod.pixelmon.api.pokemon.stats.links.PokemonLink;

/**
 * How much HP a medicine restores to the given Pokémon.
 */
public interface IHealHP {

    /**
     * HP to restore, worked out for each target (HealFraction depends on its max HP).
     */
    int getHealAmount(PokemonLink target);
}
