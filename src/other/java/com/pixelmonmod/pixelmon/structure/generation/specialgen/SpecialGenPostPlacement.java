/*
 * Defers every block of the configured type. doFilter withholds each one from normal placement and
 * stores a copy with its position and meta, and postGen then writes all stored blocks into the
 * world with flag 2.
 */
package com.pixelmonmod.pixelmon.structure.generation.specialgen;

import com.pixelmonmod.pixelmon.blocks.BlockData;
import com.pixelmonmod.pixelmon.blocks.BlockEntry;
import com.pixelmonmod.pixelmon.structure.SchematicEntry;
import com.pixelmonmod.pixelmon.util.helpers.BlockHelper;

import java.util.ArrayList;
import java.util.Random;

import net.minecraft.block.Block;
import net.minecraft.util.ReportedException;
import net.minecraft.world.World;

public class SpecialGenPostPlacement extends AbstractSpecialGen {

	public final Block block;
	ReportedException e;

	protected ArrayList<BlockData> detectedPoints = new ArrayList<BlockData>();

	public SpecialGenPostPlacement(String[] lines) throws RuntimeException {
		super(lines);
		// "Block" is required and must resolve to a block, or construction fails.
		this.block = BlockHelper.demandBlock(SpecialGenPostPlacement.demandValue("Block", lines, 0));
	}

	@Override
	public boolean doFilter(SchematicEntry schem, int x, int y, int z, BlockEntry block) {
		// Matches by block alone, so every meta of that block is deferred, and the original meta
		// is kept for postGen.
		if (block.block == this.block) {
			this.detectedPoints.add(new BlockData(block, x, y, z));
			return false;
		}
		return true;
	}

	@Override
	public void postGen(World world, Random rand, SchematicEntry schem) {
		for (BlockData put : this.detectedPoints) {
			world.func_147465_d(put.x, put.y, put.z, put.block.block, put.block.meta, 2);
		}
	}

}
