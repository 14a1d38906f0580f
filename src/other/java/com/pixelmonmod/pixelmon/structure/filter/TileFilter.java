package com.pixelmonmod.pixelmon.structure.filter;

import net.minecraft.block.Block;
import net.minecraft.world.World;

/**
 * Changes tile entities (not the blocks, though there seems to be the possibility if that's wanted)
 * before they move on
 * **/
public abstract class TileFilter {
	
	/**
	 * Checks and changes the TileEntity at the specified point.
	 * **/
	public abstract void checkTileEntity(World world, Block block, int x, int y, int z);
	
}
