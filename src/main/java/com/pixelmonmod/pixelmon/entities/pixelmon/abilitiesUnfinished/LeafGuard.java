/*
 * Ability that only supplies its display name "Leaf Guard"; everything else comes from
 * AbilityBase.
 */
package com.pixelmonmod.pixelmon.entities.pixelmon.abilitiesUnfinished;

import com.pixelmonmod.pixelmon.entities.pixelmon.abilities.AbilityBase;

public class LeafGuard extends AbilityBase
{

	@Override
	public String getName() 
	{
		return "Leaf Guard";
	}
}
