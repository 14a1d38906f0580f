/*
 * Ability that only supplies its display name "Marvel Scale"; everything else comes from
 * AbilityBase.
 */
package com.pixelmonmod.pixelmon.entities.pixelmon.abilitiesUnfinished;

import com.pixelmonmod.pixelmon.entities.pixelmon.abilities.AbilityBase;

public class MarvelScale extends AbilityBase {

	@Override
	public String getName() 
	{
		return "Marvel Scale";
	}
}
