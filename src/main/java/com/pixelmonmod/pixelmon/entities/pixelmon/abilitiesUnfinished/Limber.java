/*
 * Names the ability "Limber" and otherwise keeps the behavior inherited from AbilityBase.
 */
package com.pixelmonmod.pixelmon.entities.pixelmon.abilitiesUnfinished;

import com.pixelmonmod.pixelmon.entities.pixelmon.abilities.AbilityBase;

public class Limber extends AbilityBase
{

	@Override
	public String getName() 
	{
		return "Limber";
	}
}
