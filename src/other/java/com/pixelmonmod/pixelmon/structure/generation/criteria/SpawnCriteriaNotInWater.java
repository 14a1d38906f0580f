/*
 * Rejects a placement when too large a share of its footprint stands over Blocks.field_150355_j. A
 * footprint cell is a bottom-layer schematic column whose material is not Material.field_151579_a.
 * For each such cell it reads the world block at that component's bounding-box field_78895_b plus
 * yOffset, and it counts matches against all cells.
 */
package com.pixelmonmod.pixelmon.structure.generation.criteria;

import com.pixelmonmod.pixelmon.structure.SchematicEntry;
import com.pixelmonmod.pixelmon.structure.SchematicImporter;
import com.pixelmonmod.pixelmon.structure.generation.ComplexScattered;
import com.pixelmonmod.pixelmon.structure.generation.SpecialParameters;

import net.minecraft.block.Block;
import net.minecraft.block.material.Material;
import net.minecraft.init.Blocks;
import net.minecraft.world.World;

public class SpawnCriteriaNotInWater extends AbstractSpawnCriteria 
{
	public final double waterLimit;
	public final int yOffset; //Added to the bounding box's lowest y to get the level checked for water.

	public SpawnCriteriaNotInWater(String[] parameters)
	{
		super(parameters);
		waterLimit = Double.parseDouble(SpecialParameters.demandValue("WaterPercentageLimit", parameters, 0));
		yOffset = Integer.parseInt(SpecialParameters.demandValue("YOffset", parameters, 0));
	}

	@Override
	public boolean canSpawnHere(World world, ComplexScattered structure)
	{
		// The counters are never reset between components, so each test after the first uses the
		// running ratio over everything scanned so far. If the main component has 1 match in 10
		// cells, the ratio is 0.1 and passes a limit of 0.2. If a component then adds 5 matches in
		// 10 cells, the ratio becomes 6/20 = 0.3 and fails.
		double totalWaters = 0d;
		double totalSpaces = 0d;
		SchematicImporter schem = structure.mainComponent.schem;
		for(int i = 0; i < schem.width; i++)
			for(int j = 0; j < schem.length; j++)
				if(schem.blockEntries[i][0][j].block.func_149688_o() != Material.field_151579_a)
				{

					int x = structure.getXWithOffset(i, j, structure.mainComponent.bbox);
					int z = structure.getZWithOffset(i, j, structure.mainComponent.bbox);
					int y = structure.mainComponent.bbox.field_78895_b+yOffset;
					Block bl = world.func_147439_a(x, y, z);
					if(bl == Blocks.field_150355_j)
						totalWaters+=1d;
					totalSpaces+=1d;
				}

		// With no counted cells this is 0/0, which is NaN; NaN > waterLimit is false, so the check
		// passes.
		if(totalWaters/totalSpaces > waterLimit)
			return false;
		
		for(SchematicEntry schentry : structure.components)
		{
			schem = schentry.schem;
			for(int i = 0; i < schem.width; i++)
				for(int j = 0; j < schem.length; j++)
					if(schem.blockEntries[i][0][j].block.func_149688_o() != Material.field_151579_a)
					{
						int x = structure.getXWithOffset(i, j, schentry.bbox);
						int z = structure.getZWithOffset(i, j, schentry.bbox);
						int y = schentry.bbox.field_78895_b+yOffset;
						Block bl = world.func_147439_a(x, y, z);
						if(bl == Blocks.field_150355_j)
							totalWaters+=1d;
						totalSpaces+=1d;
					}
	
			if(totalWaters/totalSpaces > waterLimit)
				return false;
		}

		return true; //If no issues then good to go!	
	}

}
