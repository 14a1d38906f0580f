/*
 * Ability that only supplies its display name "Magma Armor"; everything else comes from
 * AbilityBase.
 */
package com.pixelmonmod.pixelmon.entities.pixelmon.abilitiesUnfinished;

import com.pixelmonmod.pixelmon.entities.pixelmon.abilities.AbilityBase;

public class MagmaArmor extends AbilityBase
{

	@Override
	public String getName() 
	{
		return "Magma Armor";
	}
}
