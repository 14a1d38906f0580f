/*
 * Party rule that always targets Mantine and passes when the owner's storage holds a Remoraid.
 */
package com.pixelmonmod.pixelmon.entities.pixelmon.stats.evolution;

import com.pixelmonmod.pixelmon.entities.pixelmon.EntityPixelmon;
import com.pixelmonmod.pixelmon.entities.pixelmon.stats.links.PokemonLink;
import com.pixelmonmod.pixelmon.enums.EnumPokemon;
import com.pixelmonmod.pixelmon.storage.PlayerStorage;

import java.util.Optional;

import net.minecraft.nbt.NBTTagCompound;

public class EvolutionMantyke implements IEvolutionData
{

    @Override
    public EvolutionType getType() {
        return EvolutionType.Mantyke;
    }

    @Override
    public boolean doEvolution(PokemonLink pixelmon, EnumPokemon evolveInto)
    {
        Optional<PlayerStorage> optstorage = pixelmon.getStorage();
        if (optstorage.isPresent())
        {
	        // Checks each stored entry's "Name" string for an exact, case-sensitive "Remoraid",
	        // skipping null entries; missing storage or no match gives false.
	        for (NBTTagCompound nbt: optstorage.get().getList())
	        {
	            if (nbt != null && nbt.func_74779_i("Name").equals("Remoraid"))
	            {
	            	return true;
	            }
	        }
        }
        return false;
    }

    @Override
    public EnumPokemon getEvolution(EntityPixelmon pixelmon) {
        // Fixed target, unlike most rules here, which return null.
        return EnumPokemon.Mantine;
    }
}
