/*
 * Parses a block and the list of metadata values it may take. This class alters nothing itself,
 * since its doFilter passes every block unchanged; the parsed block and metas are read by
 * subclasses.
 */
package com.pixelmonmod.pixelmon.structure.generation.specialgen;

import com.pixelmonmod.pixelmon.blocks.BlockEntry;
import com.pixelmonmod.pixelmon.structure.SchematicEntry;
import com.pixelmonmod.pixelmon.structure.generation.SpecialParameters;
import com.pixelmonmod.pixelmon.util.helpers.BlockHelper;

import net.minecraft.block.Block;

public class SpecialGenRandomMeta extends AbstractSpecialGen {

	public final Block replacement;

	public final int[] validMetas;

	public SpecialGenRandomMeta(String[] lines) throws RuntimeException {
		super(lines);
		String bl = SpecialParameters.demandValue("Block", lines, 0);
		String[] metas = SpecialParameters.demandValue("ValidMetas", lines, FLAG_ARRAY).split(",");

		this.replacement = BlockHelper.demandBlock(bl);

		// Only the first entry is checked for "all" or "any". Either one expands to every meta
		// from 0 to 15 and ignores any later entries.
		if (metas[0].equalsIgnoreCase("all") || metas[0].equalsIgnoreCase("any")) {
			this.validMetas = new int[16];
			for (int i = 0; i < 16; i++)
				this.validMetas[i] = i;
		} else {
			// Otherwise each entry must parse as an integer, or construction fails with a
			// NumberFormatException.
			this.validMetas = new int[metas.length];
			for (int i = 0; i < metas.length; i++)
				this.validMetas[i] = Integer.parseInt(metas[i]);
		}
	}

	@Override
	public boolean doFilter(SchematicEntry schem, int x, int y, int z, BlockEntry block) {
		return true;
	}

}
