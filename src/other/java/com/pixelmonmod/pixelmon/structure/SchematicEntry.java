/*
 * Pairs a schematic importer with a bounding box and, at construction, turns each special
 * generator name the importer lists into a generator object, built from the parameters stored
 * under that name in the importer's creator's variables.
 */
package com.pixelmonmod.pixelmon.structure;

import com.pixelmonmod.pixelmon.structure.generation.SpecialParameters;
import com.pixelmonmod.pixelmon.structure.generation.specialgen.AbstractSpecialGen;

import java.util.ArrayList;

import net.minecraft.world.gen.structure.StructureBoundingBox;

public class SchematicEntry
{
	public SchematicImporter schem;
	public StructureBoundingBox bbox;
	public ArrayList<AbstractSpecialGen> specialGens;
	
	public SchematicEntry(SchematicImporter schem, StructureBoundingBox bbox)
	{
		this.schem = schem;
		this.bbox = bbox;
		
		createSpecials();
	}
	
	public void addSpecialGenerator(AbstractSpecialGen spGen)
	{
		// Created lazily because createSpecials leaves the list null when the importer names no
		// special generators.
		if (specialGens == null)
			specialGens = new ArrayList<AbstractSpecialGen>();
		specialGens.add(spGen);
	}

	private void createSpecials()
	{
		if (schem.namedSpecialGens == null) return;
		specialGens = new ArrayList<AbstractSpecialGen>();
		for (String s : schem.namedSpecialGens)
		{
			try
			{
				SpecialParameters sp = (SpecialParameters)schem.creator.variables.get(s);
				specialGens.add((AbstractSpecialGen)SpecialParameters.createModifierFrom(sp));
			}
			catch (Exception e)
			{
				// Any exception while building one generator aborts construction, rethrown
				// unchecked with the generator name and schematic file.
				throw new RuntimeException("There was an error initializing a SpecialGen named \"" + s + "\" in " + schem.filename + ":\n" + e.getMessage());
			}
		}
	}

}
