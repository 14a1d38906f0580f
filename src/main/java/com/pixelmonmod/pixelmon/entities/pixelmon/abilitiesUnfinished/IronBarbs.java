/*
 * Ability that only supplies its display name "Iron Barbs"; everything else comes from
 * AbilityBase.
 */
package com.pixelmonmod.pixelmon.entities.pixelmon.abilitiesUnfinished;

import com.pixelmonmod.pixelmon.entities.pixelmon.abilities.AbilityBase;

public class IronBarbs extends AbilityBase
{

	@Override
	public String getName() 
	{
		return "Iron Barbs";
	}
}
