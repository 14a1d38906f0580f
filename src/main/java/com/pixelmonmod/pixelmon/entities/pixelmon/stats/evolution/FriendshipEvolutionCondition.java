/*
 * Lists the conditions a friendship evolution can require. parse matches a name case-insensitively
 * and returns null when nothing matches.
 */
package com.pixelmonmod.pixelmon.entities.pixelmon.stats.evolution;

public enum FriendshipEvolutionCondition
{
	Day, Night;
	
	public static FriendshipEvolutionCondition parse(String string)
	{
		for(FriendshipEvolutionCondition condition : FriendshipEvolutionCondition.values())
		{
			if(condition.toString().equalsIgnoreCase(string)) return condition;
		}
		return null;
	}
	
}
