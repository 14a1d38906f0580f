/*
 * Level rule whose doEvolution joins up to three checks with AND: a minimum level, a biome and a
 * gender. Each constructor turns on the checks it fills in, and the biome-only constructor turns
 * the level check off. Burmy, Random and Tyrogue reuse these checks and change only the target.
 */
package com.pixelmonmod.pixelmon.entities.pixelmon.stats.evolution;

import com.pixelmonmod.pixelmon.entities.pixelmon.EntityPixelmon;
import com.pixelmonmod.pixelmon.entities.pixelmon.stats.Gender;
import com.pixelmonmod.pixelmon.entities.pixelmon.stats.links.PokemonLink;
import com.pixelmonmod.pixelmon.enums.EnumBiomes;
import com.pixelmonmod.pixelmon.enums.EnumPokemon;

public class EvolutionLevel implements IEvolutionData
{
    int evolveLevel;
    String biome;
    Gender gender;
    
    boolean biomeCondition = false;
    /**
     * Defaults to true, so every constructor except the biome-only one keeps the level check.
     */
    boolean hasEvolveLevel = true;
    boolean hasGenderCondition = false;

    public EvolutionLevel(int level)
    {
        this.evolveLevel = level;
    }

    public EvolutionLevel(int level, String biome)
    {
        biomeCondition = true;
        this.evolveLevel = level;
        this.biome = biome;
    }
    
    public EvolutionLevel(int level, Gender gender)
    {
    	this.hasGenderCondition = true;
    	this.evolveLevel = level;
    	this.gender = gender;
    }

    public EvolutionLevel(String biome)
    {
        hasEvolveLevel = false;
        biomeCondition = true;
        this.biome = biome;
    }

    @Override
    public EvolutionType getType() {
        return EvolutionType.Level;
    }

    @Override
    public boolean doEvolution(PokemonLink pixelmon, EnumPokemon evolveTarget) {
        // A level of -1 blocks evolution outright; otherwise, with evolveLevel 16, a level 15
        // Pokemon fails and a level 16 one passes.
        if (hasEvolveLevel && (evolveLevel == -1 || pixelmon.getLevel() < evolveLevel))
        {
        	return false;
        }

        // The biome name is parsed again on every call, and the result is compared by reference
        // with the biome at the Pokemon's position.
        if(biomeCondition && pixelmon.getWorld().func_180494_b(pixelmon.getPos()) != EnumBiomes.parseBiome(this.biome).getBiome())
        {
            return false;
        }
        
        if(hasGenderCondition && pixelmon.getGender() != this.gender) return false;

        return true;
    }

    @Override
    public EnumPokemon getEvolution(EntityPixelmon pixelmon) {
        return null; // By default evolves into a specific pokemon
    }

	public int getEvolutionLevel() {
		return this.evolveLevel;
	}
    
}
