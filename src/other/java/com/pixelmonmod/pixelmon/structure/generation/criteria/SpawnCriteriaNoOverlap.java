/*
 * Rejects a placement when any bounding box in the structure's bbxs collides with an existing
 * structure whose class is listed; the comma-separated "StructureTypes" names are resolved through
 * StructureStorage.demandClassNamed. An empty bbxs array passes.
 */
package com.pixelmonmod.pixelmon.structure.generation.criteria;

import com.pixelmonmod.pixelmon.storage.structure.IStructureAwareness;
import com.pixelmonmod.pixelmon.storage.structure.StructureStorage;
import com.pixelmonmod.pixelmon.structure.generation.ComplexScattered;
import com.pixelmonmod.pixelmon.structure.generation.SpecialParameters;

import net.minecraft.world.World;

public class SpawnCriteriaNoOverlap extends AbstractSpawnCriteria 
{
	public final boolean chunkMode;
	public final Class<? extends IStructureAwareness>[] avoidOnly;

	public SpawnCriteriaNoOverlap(String[] parameters)
	{
		super(parameters);
		// Boolean.parseBoolean yields true only for "true" in any letter case, so any other value
		// selects exact-box checking through canFitWithoutOverlap instead of the chunk-based
		// canFitWithoutChunkOverlap.
		chunkMode = Boolean.parseBoolean(SpecialParameters.demandValue("NoStructuresInSameChunk", parameters, 0));
		String[] structureClassNames = SpecialParameters.demandValue("StructureTypes", parameters, 1).split(",");
		avoidOnly = new Class[structureClassNames.length];
		for(int i = 0; i < structureClassNames.length; i++)
			avoidOnly[i] = StructureStorage.demandClassNamed(structureClassNames[i]);
	}

	@Override
	public boolean canSpawnHere(World world, ComplexScattered structure)
	{
		for(int i = 0; i < structure.bbxs.length; i++)
			if(!chunkMode)
			{
				if(!StructureStorage.canFitWithoutOverlap(world, structure.bbxs[i], avoidOnly))
					return false;
			}
			else if(!StructureStorage.canFitWithoutChunkOverlap(world, structure.bbxs[i], avoidOnly))
				return false;
		return true;
	}
}
