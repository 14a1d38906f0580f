/*
 * Contract every evolution rule implements: getType names its kind, doEvolution tests a Pokemon
 * and may act on it, and getEvolution returns a chosen target or null.
 */
package com.pixelmonmod.pixelmon.entities.pixelmon.stats.evolution;

import com.pixelmonmod.pixelmon.entities.pixelmon.EntityPixelmon;
import com.pixelmonmod.pixelmon.entities.pixelmon.stats.links.PokemonLink;
import com.pixelmonmod.pixelmon.enums.EnumPokemon;

public interface IEvolutionData {

	public EvolutionType getType();

	public boolean doEvolution(PokemonLink pixelmon, EnumPokemon evolveInto);

	public EnumPokemon getEvolution(EntityPixelmon pixelmon);
}
