/*
 * Accepts a placement only when the main component's bounding-box field_78895_b lies in the
 * inclusive range [minY, maxY]. A missing "min" defaults to 0 and a missing "max" to 9001, so with
 * min 40 and no max, 64 passes and 30 fails.
 */
package com.pixelmonmod.pixelmon.structure.generation.criteria;

import com.pixelmonmod.pixelmon.structure.generation.ComplexScattered;
import com.pixelmonmod.pixelmon.structure.generation.SpecialParameters;

import net.minecraft.world.World;

public class SpawnCriteriaMinMaxY extends AbstractSpawnCriteria 
{
	public final int minY;
	public final int maxY;
	
	public SpawnCriteriaMinMaxY(String[] parameters)
	{
		super(parameters);
		String min = SpecialParameters.getValue("min", parameters, 0);
		String max = SpecialParameters.getValue("max", parameters, 0);
		minY = min == null ? 0 : Integer.parseInt(min);
		maxY = max == null ? 9001 : Integer.parseInt(max);
	}

	@Override
	public boolean canSpawnHere(World world, ComplexScattered structure)
	{
		int y = structure.mainComponent.bbox.field_78895_b;
		return minY <= y && y <= maxY;
	}

}
