/*
 * Ability that only supplies its display name "Regenerator"; everything else comes from
 * AbilityBase.
 */
package com.pixelmonmod.pixelmon.entities.pixelmon.abilitiesUnfinished;

import com.pixelmonmod.pixelmon.entities.pixelmon.abilities.AbilityBase;

public class Regenerator extends AbilityBase
{

	@Override
	public String getName() 
	{
		return "Regenerator";
	}
}
