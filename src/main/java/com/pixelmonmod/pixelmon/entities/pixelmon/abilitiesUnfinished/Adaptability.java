/*
 * Ability that only supplies its display name "Adaptability"; everything else comes from
 * AbilityBase.
 */
package com.pixelmonmod.pixelmon.entities.pixelmon.abilitiesUnfinished;

import com.pixelmonmod.pixelmon.entities.pixelmon.abilities.AbilityBase;

public class Adaptability extends AbilityBase
{

	@Override
	public String getName() 
	{
		return "Adaptability";
	}
}
