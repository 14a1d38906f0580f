/*
 * Level rule fixed at level 20 whose target comes from gender: Male becomes Mothim and every other
 * gender becomes Wormadam.
 */
package com.pixelmonmod.pixelmon.entities.pixelmon.stats.evolution;

import com.pixelmonmod.pixelmon.entities.pixelmon.EntityPixelmon;
import com.pixelmonmod.pixelmon.entities.pixelmon.stats.Gender;
import com.pixelmonmod.pixelmon.enums.EnumPokemon;

public class EvolutionBurmy extends EvolutionLevel
{

	public EvolutionBurmy() {
		super(20);
	}

	@Override
	public EnumPokemon getEvolution(EntityPixelmon pixelmon) {
		return pixelmon.gender == Gender.Male ? EnumPokemon.Mothim : EnumPokemon.Wormadam;
	}

}
