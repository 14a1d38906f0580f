/*
 * Rejects a scattered structure when any footprint cell of its main component, or of any entry in
 * components, sits over a world block equal to Blocks.field_150355_j. A footprint cell is a column
 * (i, j) whose bottom-layer schematic block has a material other than Material.field_151579_a.
 * getXWithOffset and getZWithOffset map each cell to world x and z using that component's own
 * bounding box, and the first match returns false.
 */
package com.pixelmonmod.pixelmon.structure.generation.criteria;

import com.pixelmonmod.pixelmon.structure.SchematicEntry;
import com.pixelmonmod.pixelmon.structure.SchematicImporter;
import com.pixelmonmod.pixelmon.structure.generation.ComplexScattered;

import net.minecraft.block.Block;
import net.minecraft.block.material.Material;
import net.minecraft.init.Blocks;
import net.minecraft.world.World;

public class SpawnCriteriaAvoidSea extends AbstractSpawnCriteria 
{
	public SpawnCriteriaAvoidSea(String[] parameters)
	{
		super(parameters);
	}
	
	@Override
	public boolean canSpawnHere(World world, ComplexScattered structure)
	{
		SchematicImporter schem = structure.mainComponent.schem;
		// Fixed height of 62, the same for every component, so this check ignores where the
		// bounding boxes sit vertically.
		int y = 62;
		for(int i = 0; i < schem.width; i++)
			for(int j = 0; j < schem.length; j++)
				if(schem.blockEntries[i][0][j].block.func_149688_o() != Material.field_151579_a)
				{
					int x = structure.getXWithOffset(i, j, structure.mainComponent.bbox);
					int z = structure.getZWithOffset(i, j, structure.mainComponent.bbox);
					Block bl = world.func_147439_a(x, y, z);
					if(bl == Blocks.field_150355_j)
						return false;
				}

		for(SchematicEntry schentry : structure.components)
		{
			schem = schentry.schem;
			for(int i = 0; i < schem.width; i++)
				for(int j = 0; j < schem.length; j++)
					if(schem.blockEntries[i][0][j].block.func_149688_o() != Material.field_151579_a)
					{
						int x = structure.getXWithOffset(i, j, schentry.bbox);
						int z = structure.getZWithOffset(i, j, schentry.bbox);
						Block bl = world.func_147439_a(x, y, z);
						if(bl == Blocks.field_150355_j)
							return false;
					}
		}
		
		return true; //If no issues then good to go!
	}

}
