/*
 * Names the ability "Defeatist" and otherwise keeps the behavior inherited from AbilityBase.
 */
package com.pixelmonmod.pixelmon.entities.pixelmon.abilitiesUnfinished;

import com.pixelmonmod.pixelmon.entities.pixelmon.abilities.AbilityBase;

public class Defeatist extends AbilityBase
{

	@Override
	public String getName() 
	{
		return "Defeatist";
	}
}
