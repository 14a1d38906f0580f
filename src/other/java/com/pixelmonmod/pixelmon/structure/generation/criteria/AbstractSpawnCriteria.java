package com.pixelmonmod.pixelmon.structure.generation.criteria;

import com.pixelmonmod.pixelmon.structure.generation.AbstractStructureModifier;
import com.pixelmonmod.pixelmon.structure.generation.ComplexScattered;

import net.minecraft.world.World;

/**
 *
 * This abstract class is for the spawn criteria classes to extend.
 * These classes are used to determine if an instance of ComplexScattered
 * can be fit within a certain world in the mod. This is useful for
 * structure thresholds such as height, proximity to water, etc.
 *
 */
public abstract class AbstractSpawnCriteria extends AbstractStructureModifier
{
	/**
	 * Not read or written by any code in this class; subclasses here leave it at its default of 0.
	 */
	public int statusCode;
	public AbstractSpawnCriteria(String[] parameters)
	{
		// Parameters go to the shared modifier base; the biome subclass passes null when built
		// directly.
		super(parameters);
	}

	/**
	 * Returns true if the scattering is in appropriate
	 * spots in the world.
	 */
	public abstract boolean canSpawnHere(World world, ComplexScattered scattering);
}
