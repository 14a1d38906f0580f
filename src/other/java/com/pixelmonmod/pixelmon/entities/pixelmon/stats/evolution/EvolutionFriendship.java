/*
 * Friendship evolution rule that needs high enough friendship, and optionally also a Day or Night
 * condition tested on the world.
 */
package com.pixelmonmod.pixelmon.entities.pixelmon.stats.evolution;

import com.pixelmonmod.pixelmon.entities.pixelmon.EntityPixelmon;
import com.pixelmonmod.pixelmon.entities.pixelmon.stats.links.PokemonLink;
import com.pixelmonmod.pixelmon.enums.EnumPokemon;

public class EvolutionFriendship implements IEvolutionData
{
	/**
	 * Stays false for the no-argument constructor, so a null condition is never switched on.
	 */
	boolean hasCondition = false;
	FriendshipEvolutionCondition condition;
	
	@Override
	public EvolutionType getType() {
		return EvolutionType.Friendship;
	}
	
	public EvolutionFriendship() {
		
	}
	
	public EvolutionFriendship(FriendshipEvolutionCondition condition)
	{
		this.condition = condition;
		this.hasCondition = true;
	}

	@Override
	public boolean doEvolution(PokemonLink pixelmon, EnumPokemon evolveInto) 
	{
		if(!pixelmon.getFriendship().isFriendshipHighEnoughToEvolve())
		{
			return false;
		}
		// Day needs the world's func_72935_r() to be true and Night needs it false; the friendship
		// check above runs first, so low friendship fails whatever the condition.
		if(hasCondition)
		{
			switch(this.condition)
			{
			case Day:
				if(!pixelmon.getWorld().func_72935_r()) return false;
				break;
			case Night:
				if(pixelmon.getWorld().func_72935_r()) return false;
				break;
			}
		}
		return true;
	}

	@Override
	public EnumPokemon getEvolution(EntityPixelmon pixelmon) {
		return null;
	}

}
