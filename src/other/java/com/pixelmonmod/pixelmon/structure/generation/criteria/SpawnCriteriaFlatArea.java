package com.pixelmonmod.pixelmon.structure.generation.criteria;

import com.pixelmonmod.pixelmon.structure.generation.ComplexScattered;
import com.pixelmonmod.pixelmon.structure.generation.SpecialParameters;

import net.minecraft.world.World;
import net.minecraft.world.gen.structure.StructureBoundingBox;

/**
 * A basic spawn criteria used to eliminate spots of too much variation. 
 *
 */
public class SpawnCriteriaFlatArea extends AbstractSpawnCriteria {
	/**
	 * Largest allowed difference between the highest and lowest sampled height across all bounding
	 * boxes.
	 */
	public final int maxYVariation;
	/**
	 * Sampling stride minus one: skip 0 checks every column, skip 2 checks every third.
	 */
	public int skip = 0; //Difference between checks
	
	public SpawnCriteriaFlatArea(String[] parameters)
	{
		super(parameters);
		maxYVariation = Integer.parseInt(SpecialParameters.demandValue("MaxYVariation", parameters, 0));
		String skip = SpecialParameters.getValue("Skip", parameters, 0);
		this.skip = skip == null ? 0 : Integer.parseInt(skip);
	}

	@Override
	public boolean canSpawnHere(World world, ComplexScattered structure)
	{
		StructureBoundingBox bb = structure.mainComponent.bbox;
		int maxVal = -1; //Find max val
		int minVal = 999; //Find min val
		
		// Heights from every box share one min and max, so two flat boxes at different heights
		// still fail. With skip 0 the condition 1+i <= max stops before the last column and row.
		for(StructureBoundingBox bbox: structure.bbxs)
			for(int i = bbox.field_78897_a; 1+i+skip <= bbox.field_78893_d; i+=(1+skip))
				for(int j = bbox.field_78896_c; 1+j+skip <= bbox.field_78892_f; j+=(1+skip))
				{
						int height = world.func_72825_h(i,j);
						if(height > maxVal)
							maxVal = height;
						if(height < minVal)
							minVal = height;
						// Checked as samples arrive, so a failing spot exits early without
						// scanning the rest.
						if(maxVal-minVal > maxYVariation)
							return false;
				}
		
		return true; //If no issues then good to go!
	}

}
