package com.pixelmonmod.pixelmon.entities.pixelmon.abilitiesUnfinished;

import com.pixelmonmod.pixelmon.entities.pixelmon.abilities.AbilityBase;

/**
 * Declares no members, so all behaviour comes from AbilityBase alone.
 */
public class Defiant extends AbilityBase{
	
	/**
	 * "Defiant"
	 * Boosts the Pokémon’s Attack stat by two stages when another one of its stats is lowered.
	 */
}
