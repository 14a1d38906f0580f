/*
 * Ability that only supplies its display name "Immunity"; everything else comes from AbilityBase.
 */
package com.pixelmonmod.pixelmon.entities.pixelmon.abilitiesUnfinished;

import com.pixelmonmod.pixelmon.entities.pixelmon.abilities.AbilityBase;

public class Immunity extends AbilityBase
{

	@Override
	public String getName() 
	{
		return "Immunity";
	}
}
