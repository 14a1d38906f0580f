/*
 * Ability that only supplies its display name "Volt Absorb"; everything else comes from
 * AbilityBase.
 */
package com.pixelmonmod.pixelmon.entities.pixelmon.abilitiesUnfinished;

import com.pixelmonmod.pixelmon.entities.pixelmon.abilities.AbilityBase;

public class VoltAbsorb extends AbilityBase
{

	@Override
	public String getName() 
	{
		return "Volt Absorb";
	}
}
