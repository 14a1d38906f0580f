/*
 * Scatters vines around a schematic's non-air blocks, optionally limited to the atBlocks list. For
 * each such block, doFilter has a one-in-Denominator chance to record a column next to it in a
 * random direction, tagged with the configured Y. postGen runs the vine generator at each recorded
 * column from that Y, and every block still goes through normal placement.
 */
package com.pixelmonmod.pixelmon.structure.generation.specialgen;

import com.pixelmonmod.pixelmon.WorldHelper;
import com.pixelmonmod.pixelmon.blocks.BlockEntry;
import com.pixelmonmod.pixelmon.structure.SchematicEntry;
import com.pixelmonmod.pixelmon.util.EntryList2D;
import com.pixelmonmod.pixelmon.util.Link2D;
import com.pixelmonmod.pixelmon.util.helpers.BlockHelper;
import com.pixelmonmod.pixelmon.util.helpers.CommonHelper;

import java.util.Random;

import net.minecraft.block.Block;
import net.minecraft.block.material.Material;
import net.minecraft.world.World;
import net.minecraft.world.gen.feature.WorldGenVines;
import net.minecraftforge.common.util.ForgeDirection;

public class SpecialGenVines extends AbstractSpecialGen {

	protected EntryList2D<Integer> detectedPoints = new EntryList2D<Integer>();
	protected Random random;

	protected final int y;
	protected final int chance;
	public Block[] onlyAtBlocks;

	public SpecialGenVines(String[] lines) throws RuntimeException {
		super(lines);
		this.y = Integer.parseInt(demandValue("Y", lines, 0));
		// Denominator goes to Random.nextInt, so it must be positive. A value of 1 records a
		// column for every eligible block; a value of 4 does so for about a quarter of them.
		this.chance = Integer.parseInt(demandValue("Denominator", lines, 0));
		random = new Random();

		String onlyat = getValue("atBlocks", lines, FLAG_ARRAY);
		int[] ids = null;

		if (onlyat != null) {
			String[] only = onlyat.split(",");
			this.onlyAtBlocks = new Block[only.length];
			for (int i = 0; i < only.length; i++) {
				onlyAtBlocks[i] = BlockHelper.demandBlock(only[i]);
			}
		}
	}

	/**
	 * Reads no parameter lines. onlyAtBlocks stays null here, so any non-air block qualifies.
	 */
	public SpecialGenVines(int y, int chance) {
		super(null);
		this.y = y;
		this.chance = chance;
		random = new Random();
	}

	@Override
	public boolean doFilter(SchematicEntry schem, int x, int y, int z, BlockEntry block) {
		if (block.block.func_149688_o() == Material.field_151579_a)
			return true;

		// With no atBlocks list every non-air block is eligible; with one, the block must appear
		// in it.
		boolean flag = this.onlyAtBlocks == null || CommonHelper.contains(this.onlyAtBlocks, block.block);

		if (flag && random.nextInt(chance) == 0) {
			// One of the four WorldHelper.NWSE directions is picked, and its x/z offsets move to
			// the neighbouring column.
			ForgeDirection d = WorldHelper.NWSE[random.nextInt(4)];
			int i = x + d.offsetX;
			int j = z + d.offsetZ;
			// The configured y is the y that postGen passes to WorldGenVines for this column.
			this.detectedPoints.addValue(i, j, this.y);
		}
		return true;
	}

	@Override
	public void postGen(World world, Random random, SchematicEntry schem) {
		WorldGenVines vines = new WorldGenVines();

		for (Link2D<Integer> link : this.detectedPoints) {
			// Uses the Random passed to postGen, not the instance's own Random from filtering.
			vines.func_76484_a(world, random, link.x, link.value, link.z);
		}
	}

}
