/*
 * Stone evolution rule with an optional gender restriction. The generic doEvolution always
 * refuses, so the stone check runs only through the overload that takes the used
 * ItemEvolutionStone. That overload applies the gender filter first and then compares stone types.
 */
package com.pixelmonmod.pixelmon.entities.pixelmon.stats.evolution;

import com.pixelmonmod.pixelmon.entities.pixelmon.EntityPixelmon;
import com.pixelmonmod.pixelmon.entities.pixelmon.stats.Gender;
import com.pixelmonmod.pixelmon.entities.pixelmon.stats.links.PokemonLink;
import com.pixelmonmod.pixelmon.enums.EnumEvolutionStone;
import com.pixelmonmod.pixelmon.enums.EnumPokemon;
import com.pixelmonmod.pixelmon.items.ItemEvolutionStone;

public class EvolutionByStone implements IEvolutionData
{
    EnumEvolutionStone stone;
    /**
     * Set only when the extra parameter reads male or female, ignoring case; any other text leaves
     * the rule open to every gender.
     */
    boolean evolveByGender = false;
    boolean male = false;

    public EvolutionByStone(EnumEvolutionStone stone)
    {
        this.stone = stone;
    }

    public EvolutionByStone(EnumEvolutionStone stone, String extraParam)
    {
        this(stone);
        if(extraParam.equalsIgnoreCase("male"))
        {
            evolveByGender = true;
            male = true;
        }
        else if(extraParam.equalsIgnoreCase("female"))
        {
            evolveByGender = true;
            male = false;
        }
    }

    @Override
    public EvolutionType getType() {
        return EvolutionType.EvolutionStone;
    }

    @Override
    public boolean doEvolution(PokemonLink pixelmon, EnumPokemon evolveInto)
    {
        return false;
    }

    /**
     * For example, a rule built with a stone and "female" rejects a Male even when the stone
     * matches; with no gender filter only item.getType() == stone decides.
     */
    public boolean doEvolution(EntityPixelmon pixelmon, ItemEvolutionStone item)
    {
        if (evolveByGender && !checkGender(pixelmon))
        {
        	return false;
        }
        return item.getType() == stone;
    }

    /**
     * True only for Male when male is set, or Female when it is not; any other gender value fails
     * both branches.
     */
    private boolean checkGender(EntityPixelmon pixelmon) {
        Gender gender = pixelmon.gender;
        if (gender == Gender.Male && male)
        {
        	return true;
        }
        if (gender == Gender.Female && !male)
        {
        	return true;
        }
		return false;
	}

	@Override
	public EnumPokemon getEvolution(EntityPixelmon pixelmon) {
		return null;
	}

}
