/*
 * An AbilityBase subclass for Contrary that overrides and adds nothing.
 */
package com.pixelmonmod.pixelmon.entities.pixelmon.abilitiesUnfinished;

import com.pixelmonmod.pixelmon.entities.pixelmon.abilities.AbilityBase;

public class Contrary extends AbilityBase{
	
	/**
	 * "Contrary"
	 * Inverts stat changes.
	 * 
	 */
}
