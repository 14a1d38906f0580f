/*
 * Requires every bounding box in bbxs, widened by extraSpace on each horizontal side, to fit
 * within theBiome or one of alsoAllowedBiomes, as judged by WorldHelper.canFitWithinBiome. It can
 * be built directly from biome objects, with null passed up as the parameters. It can also be
 * built from "Biome", an optional "ExtraSpace" (default 0) and an optional comma-separated
 * "AlsoAllow".
 */
package com.pixelmonmod.pixelmon.structure.generation.criteria;

import com.pixelmonmod.pixelmon.WorldHelper;
import com.pixelmonmod.pixelmon.structure.generation.ComplexScattered;
import com.pixelmonmod.pixelmon.structure.generation.SpecialParameters;

import net.minecraft.world.World;
import net.minecraft.world.biome.BiomeGenBase;
import net.minecraft.world.gen.structure.StructureBoundingBox;

public class SpawnCriteriaSpecificBiome extends AbstractSpawnCriteria 
{
	protected final BiomeGenBase theBiome;
	protected BiomeGenBase[] alsoAllowedBiomes;
	protected int extraSpace; //Extra space around for the spawn.

	public SpawnCriteriaSpecificBiome(BiomeGenBase biome, int extraSpace, BiomeGenBase ... alsoAllowedBiomes)
	{
		super(null);
		this.theBiome = biome;
		this.extraSpace = extraSpace;
		this.alsoAllowedBiomes = alsoAllowedBiomes;
	}

	public SpawnCriteriaSpecificBiome(String[] parameters)
	{
		super(parameters);
		this.theBiome = WorldHelper.demandBiome(SpecialParameters.demandValue("Biome", parameters, 0));
		String extraSpace = SpecialParameters.getValue("ExtraSpace", parameters, 0);
		this.extraSpace = extraSpace == null ? 0 : Integer.parseInt(extraSpace);
		// Without "AlsoAllow", alsoAllowedBiomes stays null, whereas the direct constructor called
		// with no extra biomes receives an empty varargs array.
		String extraBiomes = SpecialParameters.getValue("AlsoAllow", parameters, 1);
		if(extraBiomes != null)
		{
			String[] extraBiomeParams = extraBiomes.split(",");
			alsoAllowedBiomes = new BiomeGenBase[extraBiomeParams.length];
			for(int i = 0; i < extraBiomeParams.length; i++)
				alsoAllowedBiomes[i] = WorldHelper.demandBiome(extraBiomeParams[i]);
		}
	}

	@Override
	public boolean canSpawnHere(World world, ComplexScattered structure)
	{
		for(StructureBoundingBox bbox : structure.bbxs)
			if(!WorldHelper.canFitWithinBiome(world, theBiome, alsoAllowedBiomes, bbox.field_78897_a-extraSpace, bbox.field_78896_c-extraSpace, bbox.func_78883_b()+extraSpace, bbox.func_78880_d()+extraSpace, 0)) return false;
		return true;
	}

}
