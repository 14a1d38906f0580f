/*
 * Accepts a structure only when ground heights sampled across all of its bounding boxes stay
 * within MaxYVariation, then moves it so its base sits at the lowest sampled height. The
 * constructor reads MaxYVariation, which is required, and Skip, which is optional and defaults to
 * 0.
 */
package com.pixelmonmod.pixelmon.structure.generation.groundhelper;

import com.pixelmonmod.pixelmon.structure.generation.SpecialParameters;

import net.minecraft.world.World;
import net.minecraft.world.gen.structure.StructureBoundingBox;

public class GroundHelperFlatArea extends AbstractGroundHelper {

	public final int maxYVariation;
	public int skip = 0;

	public GroundHelperFlatArea(String[] lines) {
		super(lines);
		this.maxYVariation = Integer.parseInt(SpecialParameters.demandValue("MaxYVariation", lines, 0));

		String skipString = SpecialParameters.getValue("Skip", lines, 0);
		skip = skipString == null ? 0 : Integer.parseInt(skipString);
	}

	@Override
	public boolean modHeightCoord(World world) {
		StructureBoundingBox bb = structure.mainComponent.bbox;
		int height;
		int maxVal = -1;
		int minVal = 999;

		for (StructureBoundingBox bbox : structure.bbxs) {
			// Steps by 1 + skip and samples only while a full step still fits. For example, skip 1
			// over x 0..4 samples 0 and 2, and then stops because 4 + 2 exceeds 4.
			for (int i = bbox.field_78897_a; i + 1 + this.skip <= bbox.field_78893_d; i += (1 + this.skip)) {
				for (int j = bbox.field_78896_c; j + 1 + this.skip <= bbox.field_78892_f; j += (1 + this.skip)) {
					height = world.func_72825_h(i, j);

					if (height > maxVal)
						maxVal = height;
					if (height < minVal)
						minVal = height;
					// Fails as soon as the running spread passes the limit; a spread exactly equal
					// to MaxYVariation still passes.
					if (maxVal - minVal > this.maxYVariation)
						return false;
				}
			}
		}

		// The structure is moved to the main component's minimum x/z, not to the other boxes'
		// corners. If no column was sampled, minVal keeps its starting value of 999.
		structure.refactorAt(bb.field_78897_a, minVal, bb.field_78896_c);
		return true;
	}

}
