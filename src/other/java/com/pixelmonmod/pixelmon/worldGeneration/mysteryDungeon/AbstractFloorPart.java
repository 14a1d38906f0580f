/*
 * Contract for mystery dungeon floor pieces: choosing a random edge point as a direction, listing
 * all edge points, and joining with another piece.
 */
package com.pixelmonmod.pixelmon.worldGeneration.mysteryDungeon;

import com.pixelmonmod.pixelmon.util.AbstractList2D;

import java.util.Random;

import net.minecraftforge.common.util.ForgeDirection;

public abstract class AbstractFloorPart {
	public abstract ForgeDirection getRandomEdgePoint(Random rand, int[] coords, boolean stairCase);
	
	public abstract AbstractList2D getAllEdgePoints(boolean stairCase);
	
	public abstract void joinWith(AbstractFloorPart part);
}
