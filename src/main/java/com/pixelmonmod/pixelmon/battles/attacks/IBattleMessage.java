package com.pixelmonmod.pixelmon.battles.attacks;

public abstract class IBattleMessage 
{
	public boolean viewed = false; // Is the message displayed?
	/**
	 * Kind of message, used together with the IDs of the Pokémon it concerns.
	 */
	public MessageType messageType;
	public int[] pokemonID;
	
	/**
	 * Process the message 
	 */
	public abstract void process();

}
