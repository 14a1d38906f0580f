/*
 * Ability that only supplies its display name "Sand Rush"; everything else comes from AbilityBase.
 */
package com.pixelmonmod.pixelmon.entities.pixelmon.abilitiesUnfinished;

import com.pixelmonmod.pixelmon.entities.pixelmon.abilities.AbilityBase;

public class SandRush extends AbilityBase {

	@Override
	public String getName() 
	{
		return "Sand Rush";
	}
}
