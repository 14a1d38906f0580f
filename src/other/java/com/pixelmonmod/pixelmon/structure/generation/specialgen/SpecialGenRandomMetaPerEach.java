/*
 * At construction, draws one random valid meta for each of the 16 possible metas. It then remaps
 * the replacement block's meta through that table, so within one instance every block sharing an
 * original meta gets the same new meta.
 */
package com.pixelmonmod.pixelmon.structure.generation.specialgen;

import com.pixelmonmod.pixelmon.RandomHelper;
import com.pixelmonmod.pixelmon.blocks.BlockEntry;
import com.pixelmonmod.pixelmon.structure.SchematicEntry;

public class SpecialGenRandomMetaPerEach extends SpecialGenRandomMeta {

	public final int[] replacementLookup = new int[16];

	public SpecialGenRandomMetaPerEach(String[] lines) throws RuntimeException {
		super(lines);

		for (int i = 0; i < replacementLookup.length; i++) {
			this.replacementLookup[i] = this.validMetas[RandomHelper.getRandomNumberBetween(0, this.validMetas.length - 1)];
		}
	}

	@Override
	public boolean doFilter(SchematicEntry schem, int x, int y, int z, BlockEntry block) {
		if (block.block == this.replacement)
			block.meta = this.replacementLookup[block.meta & 0xF];

		return true;
	}

}
