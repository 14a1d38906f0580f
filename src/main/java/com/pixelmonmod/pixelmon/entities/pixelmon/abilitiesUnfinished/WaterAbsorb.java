/*
 * Ability that only supplies its display name "Water Absorb"; everything else comes from
 * AbilityBase.
 */
package com.pixelmonmod.pixelmon.entities.pixelmon.abilitiesUnfinished;

import com.pixelmonmod.pixelmon.entities.pixelmon.abilities.AbilityBase;

public class WaterAbsorb extends AbilityBase
{

	@Override
	public String getName() 
	{
		return "Water Absorb";
	}
}
