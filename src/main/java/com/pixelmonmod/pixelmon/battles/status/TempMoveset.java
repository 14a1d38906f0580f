/*
 * Holds a replacement Moveset as a battle status under StatusType.TempMoveset; the moveset is
 * transient, so serialization skips it and it stays null after deserializing.
 */
package com.pixelmonmod.pixelmon.battles.status;

import com.pixelmonmod.pixelmon.api.pokemon.stats.Moveset;

/**
 * Temporarily changes a Pokémon's moveset
 */
public class TempMoveset extends StatusBase 
{
	transient Moveset moveset;
	
	public TempMoveset()
	{
		super(StatusType.TempMoveset);
	}
	public TempMoveset(Moveset newMoveset)
	{
		super(StatusType.TempMoveset);
		this.moveset = newMoveset;
	}
	public Moveset getMoveset()
	{
		return this.moveset;
	}
}
