/*
 * Outlines the twelve edges of a schematic's bounding box in a chosen block after generation. It
 * leaves placement untouched, since its filter passes every block. The block comes either from the
 * required "block" parameter or directly from the second constructor.
 */
package com.pixelmonmod.pixelmon.structure.generation.specialgen;

import com.pixelmonmod.pixelmon.blocks.BlockEntry;
import com.pixelmonmod.pixelmon.structure.SchematicEntry;
import com.pixelmonmod.pixelmon.structure.generation.SpecialParameters;
import com.pixelmonmod.pixelmon.util.helpers.BlockHelper;

import java.util.Random;

import net.minecraft.block.Block;
import net.minecraft.world.World;
import net.minecraft.world.gen.structure.StructureBoundingBox;

public class SpecialGenDebugBounds extends AbstractSpecialGen {

	public final Block block;

	public SpecialGenDebugBounds(String[] lines) throws RuntimeException {
		super(lines);
		this.block = BlockHelper.demandBlock(SpecialParameters.demandValue("block", lines, 0));
	}

	/**
	 * Passes null parameter lines to the base, so no parameters are read and the block is used as
	 * given.
	 */
	public SpecialGenDebugBounds(Block block) {
		super(null);
		this.block = block;
	}

	@Override
	public boolean doFilter(SchematicEntry schem, int x, int y, int z, BlockEntry block) {
		return true;
	}

	@Override
	public void postGen(World world, Random rand, SchematicEntry schem) {
		StructureBoundingBox bbox = schem.bbox;

		// The X loop includes maxX, so it draws the four X-parallel edges in full, corners
		// included. For example, minX 0 and maxX 3 sets x 0, 1, 2 and 3 on each edge.
		for (int i = bbox.field_78897_a; i <= bbox.field_78893_d; i++) {
			world.func_147465_d(i, bbox.field_78895_b, bbox.field_78896_c, this.block, 0, 2);
			world.func_147465_d(i, bbox.field_78895_b, bbox.field_78892_f, this.block, 0, 2);
			world.func_147465_d(i, bbox.field_78894_e, bbox.field_78896_c, this.block, 0, 2);
			world.func_147465_d(i, bbox.field_78894_e, bbox.field_78892_f, this.block, 0, 2);
		}
		// Y edges stop before maxY. The corners at minY and maxY are already set by the X loop, so
		// the missing top cell is still covered.
		for (int i = bbox.field_78895_b; i < bbox.field_78894_e; i++) {
			world.func_147465_d(bbox.field_78897_a, i, bbox.field_78896_c, this.block, 0, 2);
			world.func_147465_d(bbox.field_78897_a, i, bbox.field_78892_f, this.block, 0, 2);
			world.func_147465_d(bbox.field_78893_d, i, bbox.field_78896_c, this.block, 0, 2);
			world.func_147465_d(bbox.field_78893_d, i, bbox.field_78892_f, this.block, 0, 2);
		}
		// Z edges likewise stop before maxZ, whose corners the X loop has set. For example, minZ 0
		// and maxZ 3 sets z 0, 1 and 2 here.
		for (int i = bbox.field_78896_c; i < bbox.field_78892_f; i++) {
			world.func_147465_d(bbox.field_78897_a, bbox.field_78895_b, i, this.block, 0, 2);
			world.func_147465_d(bbox.field_78897_a, bbox.field_78894_e, i, this.block, 0, 2);
			world.func_147465_d(bbox.field_78893_d, bbox.field_78895_b, i, this.block, 0, 2);
			world.func_147465_d(bbox.field_78893_d, bbox.field_78894_e, i, this.block, 0, 2);
		}
	}

}
