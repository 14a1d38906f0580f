/*
 * Ability that only supplies its display name "Sand Force"; everything else comes from
 * AbilityBase.
 */
package com.pixelmonmod.pixelmon.entities.pixelmon.abilitiesUnfinished;

import com.pixelmonmod.pixelmon.entities.pixelmon.abilities.AbilityBase;

public class SandForce extends AbilityBase
{

	@Override
	public String getName()
	{
		return "Sand Force";
	}
}
