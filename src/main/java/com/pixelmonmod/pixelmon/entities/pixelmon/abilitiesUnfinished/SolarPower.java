/*
 * Ability that only supplies its display name "Solar Power"; everything else comes from
 * AbilityBase.
 */
package com.pixelmonmod.pixelmon.entities.pixelmon.abilitiesUnfinished;

import com.pixelmonmod.pixelmon.entities.pixelmon.abilities.AbilityBase;

public class SolarPower extends AbilityBase
{

	@Override
	public String getName() 
	{
		return "Solar Power";
	}
}
