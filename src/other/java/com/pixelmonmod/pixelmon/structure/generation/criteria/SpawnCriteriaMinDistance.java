/*
 * Rejects a placement when any listed structure lies within minDistance of a reference point taken
 * from the main component's bounding box. The constructor splits the "Structures" value at commas.
 * An entry wholly wrapped in parentheses is kept as a structure name with the parentheses
 * stripped, and any other entry is resolved to a class by StructureStorage.demandClassNamed. For
 * example, "(Tower),Foo" yields the names {"Tower"} and one class for Foo.
 */
package com.pixelmonmod.pixelmon.structure.generation.criteria;

import com.pixelmonmod.pixelmon.storage.structure.IStructureAwareness;
import com.pixelmonmod.pixelmon.storage.structure.StructureStorage;
import com.pixelmonmod.pixelmon.structure.generation.ComplexScattered;
import com.pixelmonmod.pixelmon.structure.generation.SpecialParameters;

import java.util.ArrayList;

import net.minecraft.world.World;

public class SpawnCriteriaMinDistance extends AbstractSpawnCriteria 
{
	String[] structureAvoids;
	Class<? extends IStructureAwareness>[] otherAvoids;
	public final int minDistance; //All structures within minDistance must avoid.

	public SpawnCriteriaMinDistance(String[] parameters)
	{
		super(parameters);
		minDistance = Integer.parseInt(SpecialParameters.demandValue("MinDistance", parameters, 0));
		String[] passedAvoids = SpecialParameters.demandValue("Structures", parameters, 1).split(",");
		ArrayList<String> l0 = new ArrayList<String>();
		ArrayList<Class<? extends IStructureAwareness>> l1 = new ArrayList<Class<? extends IStructureAwareness>>();
		// Entries in parentheses are structure names, the rest are structure class names
		for(String s: passedAvoids)
			if(s.matches("(\\()(.*)(\\))"))
					l0.add(s.replaceAll("(\\()(.*)(\\))", "$2"));
			else
				l1.add(StructureStorage.demandClassNamed(s));
		// An empty list is stored as null rather than as an empty array, and canSpawnHere tests
		// for null to skip that group.
		structureAvoids = l0.isEmpty() ? null : l0.toArray(new String[l0.size()]);
		otherAvoids = l1.isEmpty() ? null : l1.toArray(new Class[l1.size()]);
	}

	@Override
	public boolean canSpawnHere(World world, ComplexScattered scattering)
	{
		int x = scattering.mainComponent.bbox.func_78881_e();
		int y = scattering.mainComponent.bbox.func_78879_f();
		int z = scattering.mainComponent.bbox.func_78891_g();

		// Names are checked before classes, and the first entry in either group found too close
		// returns false.
		if(this.structureAvoids != null)
			for(String s: structureAvoids)
				if(!StructureStorage.isSafeDistanceToNearestNamed(world, s, x, y, z, minDistance, true, true, true, true))
					return false;
		
		if(this.otherAvoids != null)
			for(Class<? extends IStructureAwareness> clazz: otherAvoids)
				if(!StructureStorage.isSafeDistanceToNearest(world, clazz, x, y, z, minDistance, true, true, true, true))
					return false;
		
		return true;
	}

}
