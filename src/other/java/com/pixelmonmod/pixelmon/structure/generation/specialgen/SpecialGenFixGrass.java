/*
 * Turns dirt into grass beneath the highest utilBlock1 marker in each column of a schematic.
 * doFilter lets every block through, but for markers it records, per schematic, the top y of each
 * x/z column relative to the bounding box's minimum corner. postGen searches downward from that y
 * with WorldHelper and replaces the block found with grass if it is dirt.
 */
package com.pixelmonmod.pixelmon.structure.generation.specialgen;

import com.pixelmonmod.pixelmon.WorldHelper;
import com.pixelmonmod.pixelmon.blocks.BlockEntry;
import com.pixelmonmod.pixelmon.structure.SchematicEntry;
import com.pixelmonmod.pixelmon.util.Array2D;
import com.pixelmonmod.pixelmon.util.Link2D;
import com.pixelmonmod.pixelmon.util.helpers.BlockHelper;

import java.util.HashMap;
import java.util.Random;

import net.minecraft.init.Blocks;
import net.minecraft.world.World;

public class SpecialGenFixGrass extends AbstractSpecialGen {

	/**
	 * Keyed by schematic, so several schematics handled by one generator instance keep separate
	 * column tables.
	 */
	protected HashMap<SchematicEntry, Array2D<Integer>> topPoints = new HashMap<SchematicEntry, Array2D<Integer>>();

	public SpecialGenFixGrass(String[] lines) throws RuntimeException {
		super(lines);
	}

	@Override
	public boolean doFilter(SchematicEntry schem, int x, int y, int z, BlockEntry block) {
		if (block.block == BlockHelper.utilBlock1) {
			Array2D<Integer> layout = this.getLayoutForSchematic(schem);
			// Column indices are offsets from the box's minimum corner; for example, x 105 in a
			// box starting at 100 becomes column 5.
			int i = x - schem.bbox.field_78897_a;
			int j = z - schem.bbox.field_78896_c;
			Integer t = layout.get(i, j);

			// Keeps the highest y seen for the column, whatever order the markers arrive in.
			if (t == null || t < y)
				layout.set(i, j, y);
		}
		return true;
	}

	@Override
	public void postGen(World world, Random rand, SchematicEntry schem) {
		Array2D<Integer> layout = this.getLayoutForSchematic(schem);

		for (Link2D<Integer> link : layout) {
			if (link.value == null) continue; // no top point recorded for this column
			int x = link.x + schem.bbox.field_78897_a;
			int z = link.z + schem.bbox.field_78896_c;
			int y = WorldHelper.firstBlockDownwardsFromY(world, x, link.value, z, false);
			if (world.func_147439_a(x, y, z) == Blocks.field_150346_d)
				world.func_147465_d(x, y, z, Blocks.field_150349_c, 0, 2);
		}
	}

	public Array2D<Integer> getLayoutForSchematic(SchematicEntry schem) {
		Array2D<Integer> result = topPoints.get(schem);
		if (result == null)
			topPoints.put(schem, result = new Array2D<Integer>(Integer.class, schem.bbox.func_78883_b() + 1, schem.bbox.func_78880_d() + 1));
		return result;
	}

}
