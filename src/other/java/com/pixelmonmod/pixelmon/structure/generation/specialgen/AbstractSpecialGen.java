/*
 * Base for per-block generation hooks driven by parameter lines. Subclasses inspect or record
 * blocks in doFilter, where returning false withholds a block from normal placement. They then act
 * on what they recorded in postGen, which receives the world and the same schematic.
 */
package com.pixelmonmod.pixelmon.structure.generation.specialgen;

import com.pixelmonmod.pixelmon.blocks.BlockEntry;
import com.pixelmonmod.pixelmon.structure.SchematicEntry;
import com.pixelmonmod.pixelmon.structure.generation.AbstractStructureModifier;
import com.pixelmonmod.pixelmon.structure.generation.SpecialParameters;

import java.util.Random;

import net.minecraft.world.World;

public abstract class AbstractSpecialGen extends AbstractStructureModifier {

	public static final int FLAG_NONE = 0;
	public static final int FLAG_ARRAY = 1;// used when an option is an array

	public AbstractSpecialGen(String[] params) throws RuntimeException {
		super(params);
	}

	/**
	 * @return false if the block is to be left out of the normal placement
	 */
	public abstract boolean doFilter(SchematicEntry schem, int x, int y, int z, BlockEntry block);

	/**
	 * Does nothing by default, for generators that work only through doFilter.
	 */
	public void postGen(World world, Random rand, SchematicEntry schem) {

	}

	/**
	 * Static shortcuts to SpecialParameters, so subclasses can call these unqualified. getValue
	 * can yield null for an absent optional parameter, and subclasses check for that before
	 * parsing.
	 */
	public static String getValue(String parameter_name, String[] parameters, int flags) {
		return SpecialParameters.getValue(parameter_name, parameters, flags);
	}

	public static String demandValue(String parameter_name, String[] parameters, int flags) {
		return SpecialParameters.demandValue(parameter_name, parameters, flags);
	}

}
