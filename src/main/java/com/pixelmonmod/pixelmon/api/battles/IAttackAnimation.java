/*
 * Defines the callback through which an attack animation acts on the attacking and defending
 * Pokémon entities.
 */
package com.pixelmonmod.pixelmon.api.battles;

import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.entities.pixelmon.PixelmonEntity;

public interface IAttackAnimation
{
	void doMove(PixelmonEntity myPokemon, PixelmonEntity otherPokemon, Attack attack);
}
