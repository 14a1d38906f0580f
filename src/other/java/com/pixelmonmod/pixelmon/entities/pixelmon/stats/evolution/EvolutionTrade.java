/*
 * Trade rule that always passes unless it was built with a held item, which must then be held and
 * is consumed.
 */
package com.pixelmonmod.pixelmon.entities.pixelmon.stats.evolution;

import com.pixelmonmod.pixelmon.comm.EnumUpdateType;
import com.pixelmonmod.pixelmon.entities.pixelmon.EntityPixelmon;
import com.pixelmonmod.pixelmon.entities.pixelmon.stats.links.PokemonLink;
import com.pixelmonmod.pixelmon.enums.EnumPokemon;
import com.pixelmonmod.pixelmon.items.ItemHeld;

public class EvolutionTrade implements IEvolutionData
{
	
	boolean hasItemCondition = false;
	ItemHeld item = null;
	
	public EvolutionTrade() {
		
	}
	
	public EvolutionTrade(ItemHeld heldItem)
	{
		hasItemCondition = true;
		this.item = heldItem;
	}
	
	@Override
	public EvolutionType getType() {
		return EvolutionType.Trade;
	}
	
	@Override
	public boolean doEvolution(PokemonLink pixelmon, EnumPokemon evolveInto) {
		if(hasItemCondition)
		{
			// The item is compared by reference, and it is cleared with a HeldItem update only
			// when it matches.
			if(pixelmon.getHeldItem() != item)
			{
				return false;
			}
			pixelmon.setHeldItem(null); // remove the item
			pixelmon.update(EnumUpdateType.HeldItem);
		}
		// Pauses the calling thread for 50 ms; an interrupt is only printed, and the result stays
		// true.
		try {
			Thread.sleep(50);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		return true;
	}

	@Override
	public EnumPokemon getEvolution(EntityPixelmon pixelmon) {
		return null; // By default evolves into a specific pokemon
	}
	
}
