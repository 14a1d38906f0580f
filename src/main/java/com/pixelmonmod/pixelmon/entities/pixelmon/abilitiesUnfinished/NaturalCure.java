/*
 * Ability that only supplies its display name "Natural Cure"; everything else comes from
 * AbilityBase.
 */
package com.pixelmonmod.pixelmon.entities.pixelmon.abilitiesUnfinished;

import com.pixelmonmod.pixelmon.entities.pixelmon.abilities.AbilityBase;

public class NaturalCure extends AbilityBase
{

	@Override
	public String getName() 
	{
		return "Natural Cure";
	}
}
