/*
 * Turns marker blocks in a schematic into pillars that extend downward into the terrain. doFilter
 * withholds each block matching ScanID and ScanMeta and records its position. postGen then places
 * the first block at each marker and the place block below it, until the block beneath is one of
 * the StopAt blocks or materials.
 */
package com.pixelmonmod.pixelmon.structure.generation.specialgen;

import com.pixelmonmod.pixelmon.blocks.BlockEntry;
import com.pixelmonmod.pixelmon.structure.SchematicEntry;
import com.pixelmonmod.pixelmon.structure.generation.SpecialParameters;
import com.pixelmonmod.pixelmon.util.helpers.BlockHelper;

import java.util.ArrayList;
import java.util.Random;

import net.minecraft.block.Block;
import net.minecraft.block.material.Material;
import net.minecraft.world.World;

public class SpecialGenExtendPillar extends AbstractSpecialGen {

	public final Block blockScan;
	public final Block blockPlace;
	public final Block firstPlace;
	public final int blockMetaScan;
	public final int blockMetaPlace;
	public final int firstMetaPlace;

	// holds either Block or Material entries
	protected final Object[] stopAt;

	protected ArrayList<int[]> detectedPoints = new ArrayList<int[]>();

	public SpecialGenExtendPillar(String[] lines) throws RuntimeException {
		super(lines);
		this.blockScan = BlockHelper.demandBlock(SpecialParameters.demandValue("ScanID", lines, 0));
		this.blockMetaScan = Integer.parseInt(SpecialParameters.demandValue("ScanMeta", lines, 0));
		this.blockPlace = BlockHelper.demandBlock(SpecialParameters.demandValue("PlaceID", lines, 0));
		this.blockMetaPlace = Integer.parseInt(SpecialParameters.demandValue("PlaceMeta", lines, 0));

		// StopAt is a comma-separated list. Each entry is tried as a material name first and
		// otherwise must resolve as a block name.
		String[] stopPars = SpecialParameters.demandValue("StopAt", lines, FLAG_ARRAY).split(",");
		this.stopAt = new Object[stopPars.length];
		for (int i = 0; i < stopPars.length; i++) {
			Material mat = BlockHelper.possiblyParseBlockMaterial(stopPars[i]);
			stopAt[i] = mat == null ? BlockHelper.demandBlock(stopPars[i]) : mat;
		}

		// FirstBlock and FirstMeta are optional, and each defaults on its own to the PlaceID or
		// PlaceMeta value.
		String block1 = SpecialParameters.getValue("FirstBlock", lines, 0);
		String meta1 = SpecialParameters.getValue("FirstMeta", lines, 0);
		this.firstPlace = block1 == null ? this.blockPlace : BlockHelper.demandBlock(block1);
		this.firstMetaPlace = meta1 == null ? this.blockMetaPlace : Integer.parseInt(meta1);
	}

	@Override
	public void postGen(World world, Random rand, SchematicEntry schem) {
		for (int[] point : this.detectedPoints) {
			int yi = point[1];
			Block worldBlock = null;

			boolean first = true;

			// The current position is always set before the block under it is tested, so every
			// pillar is at least one block tall. For example, a marker at y 64 with a stop block
			// at 62 places blocks at 64 and 63.
			do {
				if (first) {
					world.func_147465_d(point[0], yi, point[2], this.firstPlace, this.firstMetaPlace, 2);
					first = false;
				} else world.func_147465_d(point[0], yi, point[2], this.blockPlace, this.blockMetaPlace, 2);
				worldBlock = world.func_147439_a(point[0], yi - 1, point[2]);
				yi--;
				if (BlockHelper.containsBlockOrMat(this.stopAt, worldBlock))
					break;
			} while (true);
		}
	}

	@Override
	public boolean doFilter(SchematicEntry schem, int x, int y, int z, BlockEntry block) {
		// Both block and meta must match. A matching block is withheld because postGen writes the
		// pillar's top block into that position.
		if (block.block == this.blockScan && block.meta == this.blockMetaScan) {
			this.detectedPoints.add(new int[] { x, y, z });
			return false;
		}
		return true;
	}

}
