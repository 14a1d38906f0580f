/*
 * Like the flat-area check, but samples only the columns where the main component's schematic has
 * a non-air block in its bottom layer. Schematic coordinates are mapped to world ones through the
 * structure's offset helpers. If the ground heights under those blocks differ by at most
 * MaxYVariation, the structure is moved to the lowest height and the method returns true.
 */
package com.pixelmonmod.pixelmon.structure.generation.groundhelper;

import com.pixelmonmod.pixelmon.structure.SchematicImporter;
import com.pixelmonmod.pixelmon.structure.generation.SpecialParameters;

import net.minecraft.block.material.Material;
import net.minecraft.world.World;

public class GroundHelperFlatAreaBottomLayer extends AbstractGroundHelper {

	public final int maxYVariation;

	public GroundHelperFlatAreaBottomLayer(String[] lines) {
		super(lines);
		this.maxYVariation = Integer.parseInt(SpecialParameters.demandValue("MaxYVariation", lines, 0));
	}

	@Override
	public boolean modHeightCoord(World world) {
		int height;
		int maxVal = -1;
		int minVal = 999;

		SchematicImporter schem = structure.mainComponent.schem;
		for (int i = 0; i < schem.width; i++) {
			for (int j = 0; j < schem.length; j++) {
				// Layer 0 of the schematic is the bottom. Air entries there set no ground
				// requirement, so they are neither sampled nor counted in the spread.
				if (schem.blockEntries[i][0][j].block.func_149688_o() != Material.field_151579_a) {
					int x = structure.getXWithOffset(i, j, structure.mainComponent.bbox);
					int z = structure.getZWithOffset(i, j, structure.mainComponent.bbox);

					height = world.func_72825_h(x, z);

					if (height > maxVal)
						maxVal = height;
					if (height < minVal)
						minVal = height;
					if (maxVal - minVal > this.maxYVariation)
						return false;
				}
			}
		}

		// With no non-air bottom blocks, nothing is sampled and minVal stays at 999.
		structure.refactorAt(structure.mainComponent.bbox.field_78897_a, minVal, structure.mainComponent.bbox.field_78896_c);
		return true;
	}

}
