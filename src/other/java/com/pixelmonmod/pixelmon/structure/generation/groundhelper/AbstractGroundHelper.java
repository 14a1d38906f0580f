/*
 * Base for modifiers that check whether a scattered structure fits the terrain and shift it
 * vertically. setStructure must be called before modHeightCoord, which reads the stored structure.
 */
package com.pixelmonmod.pixelmon.structure.generation.groundhelper;

import com.pixelmonmod.pixelmon.structure.generation.AbstractStructureModifier;
import com.pixelmonmod.pixelmon.structure.generation.ComplexScattered;

import net.minecraft.world.World;

public abstract class AbstractGroundHelper extends AbstractStructureModifier {

	public ComplexScattered structure;

	public AbstractGroundHelper(String[] lines) {
		super(lines);
	}

	public void setStructure(ComplexScattered struc) {
		this.structure = struc;
	}

	public abstract boolean modHeightCoord(World world);

}
