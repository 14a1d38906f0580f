/*
 * Boolean statue requirement, keyed by "ultrabeast", "isultrabeast" or "ub", that compares the
 * form's ultra beast tag with the wanted value. When applied, it replaces the species with a
 * random ultra beast for true, or with a species from getRandomSpecies(true, true, true) for
 * false. Parsing of the keys comes from AbstractBooleanStatueRequirement.
 */
package com.pixelmonmod.api.statue.requirement.impl;

import com.google.common.collect.Sets;
import com.pixelmonmod.api.parsing.ParseAttempt;
import com.pixelmonmod.api.requirement.Requirement;
import com.pixelmonmod.api.statue.requirement.AbstractBooleanStatueRequirement;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.registries.PixelmonSpecies;
import com.pixelmonmod.pixelmon.entities.pixelmon.StatueEntity;

import java.util.Set;

public class UltraBeastRequirement
		extends AbstractBooleanStatueRequirement
{

	private static final Set<String> KEYS = Sets.newHashSet("ultrabeast", "isultrabeast", "ub");

	public UltraBeastRequirement()
	{
		super(KEYS);
	}

	public UltraBeastRequirement(boolean value)
	{
		super(KEYS, value);
	}

	@Override
	public ParseAttempt<Requirement<Pokemon, StatueEntity, Boolean>> createInstance(Boolean value)
	{
		return ParseAttempt.success(new UltraBeastRequirement(value));
	}

	@Override
	public boolean isDataMatch(Pokemon pixelmon)
	{
		// Compared with ==, so a false requirement matches every form whose tag is not set.
		return pixelmon.getForm().getTags().isUltraBeast() == value;
	}

	@Override
	public void applyData(Pokemon pixelmon)
	{
		if (value)
		{
			pixelmon.setSpecies(PixelmonSpecies.getRandomUltraBeast(), false);
		}
		else
		{
			pixelmon.setSpecies(PixelmonSpecies.getRandomSpecies(true, true, true), false);
		}
	}

}
