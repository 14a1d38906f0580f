package com.pixelmonmod.pixelmon.entities.pixelmon.abilitiesUnfinished;

import com.pixelmonmod.pixelmon.entities.pixelmon.abilities.AbilityBase;

/**
 * Declares no members, so all behaviour comes from AbilityBase alone.
 */
public class WeakArmor extends AbilityBase {
/**
 * "Weak-armor"
 * Lowers the Defense stat and raises the Speed stat when the Pokémon with this Ability is hit by a physical move.
 */


}
