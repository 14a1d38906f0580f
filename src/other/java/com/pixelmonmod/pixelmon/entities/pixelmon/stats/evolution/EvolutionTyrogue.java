/*
 * Level rule fixed at level 20 whose target depends on config flags and stats.
 */
package com.pixelmonmod.pixelmon.entities.pixelmon.stats.evolution;

import com.pixelmonmod.pixelmon.config.PixelmonConfig;
import com.pixelmonmod.pixelmon.entities.pixelmon.EntityPixelmon;
import com.pixelmonmod.pixelmon.enums.EnumPokemon;

public class EvolutionTyrogue extends EvolutionLevel
{
	public EvolutionTyrogue() 
	{
		super(20);
	}

	@Override
	public EnumPokemon getEvolution(EntityPixelmon pixelmon)
	{
		// When Gen1 is set or Gen2 is not, higher Attack gives Hitmonlee and higher Defence gives
		// Hitmonchan; equal stats, or Gen2 on with Gen1 off, give Hitmontop.
		if (PixelmonConfig.Gen1 || !PixelmonConfig.Gen2)
		{
			if (pixelmon.stats.Attack > pixelmon.stats.Defence) 
			{
				return EnumPokemon.Hitmonlee;
			}
			if (pixelmon.stats.Attack < pixelmon.stats.Defence) 
			{
				return EnumPokemon.Hitmonchan;
			}
		}
		return EnumPokemon.Hitmontop;
	}
}
