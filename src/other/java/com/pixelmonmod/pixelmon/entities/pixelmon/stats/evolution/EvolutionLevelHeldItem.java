/*
 * Held-item rule: the Pokemon must hold a given item, some species must also fall inside a world
 * time window, and on success the item is taken away.
 */
package com.pixelmonmod.pixelmon.entities.pixelmon.stats.evolution;

import com.pixelmonmod.pixelmon.comm.EnumUpdateType;
import com.pixelmonmod.pixelmon.config.PixelmonItemsHeld;
import com.pixelmonmod.pixelmon.entities.pixelmon.EntityPixelmon;
import com.pixelmonmod.pixelmon.entities.pixelmon.stats.links.PokemonLink;
import com.pixelmonmod.pixelmon.enums.EnumPokemon;
import com.pixelmonmod.pixelmon.items.ItemHeld;

public class EvolutionLevelHeldItem implements IEvolutionData
{
    ItemHeld item;

    /**
     * Fails at construction when the name matches no held item, so item is never null afterward.
     */
    public EvolutionLevelHeldItem(String itemString) throws Exception
    {
    	item = PixelmonItemsHeld.getHeldItem(itemString);
        if (item == null)
        {
        	throw new Exception("Can't find item " + itemString + " for evolution!");
        }
    }
    
    @Override
    public EvolutionType getType() {
        return EvolutionType.LevelHeldItem;
    }

    @Override
    public boolean doEvolution(PokemonLink pixelmon, EnumPokemon evolveInto) 
    {
        if (pixelmon.getHeldItem() != item)
        {
        	return false;
        }
        // The world value is reduced mod 24000. Gligar and Sneasel need 13500 to 22499, and
        // Happiny needs 1000 to 10999; for example, 30000 gives 6000, which passes Happiny and
        // fails Gligar.
        long time = pixelmon.getWorld().func_72820_D() % 24000L;
        EnumPokemon species = pixelmon.getBaseStats().pokemon;
        if ((species == EnumPokemon.Gligar || species == EnumPokemon.Sneasel) && (time < 13500L || time >= 22500L))
        {
        	return false;
        }
        else if (species == EnumPokemon.Happiny && (time < 1000L || time >= 11000L))
        {
        	return false;
        }
        // The item is cleared and a HeldItem update issued only after every check passes, so a
        // failed attempt keeps the item.
        pixelmon.setHeldItem(null);
        pixelmon.update(EnumUpdateType.HeldItem);

        return true;
    }

    @Override
    public EnumPokemon getEvolution(EntityPixelmon pixelmon) {
        return null; // By default evolves into a specific pokemon
    }
}
