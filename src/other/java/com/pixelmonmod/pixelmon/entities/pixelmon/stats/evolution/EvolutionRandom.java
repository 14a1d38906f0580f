/*
 * Level rule that keeps the inherited level check but draws its target from a fixed list.
 */
package com.pixelmonmod.pixelmon.entities.pixelmon.stats.evolution;

import com.pixelmonmod.pixelmon.RandomHelper;
import com.pixelmonmod.pixelmon.entities.pixelmon.EntityPixelmon;
import com.pixelmonmod.pixelmon.enums.EnumPokemon;

public class EvolutionRandom extends EvolutionLevel
{

    private EnumPokemon[] pokemonChoices;

	public EvolutionRandom(int level, EnumPokemon... pokemonChoices) {
		super(level);
		this.pokemonChoices = pokemonChoices;
	}

	@Override
	public EnumPokemon getEvolution(EntityPixelmon pixelmon) {
		// A new draw is made on every call, so two calls can return different species.
		return RandomHelper.getRandomElementFromArray(this.pokemonChoices);
	}

}
