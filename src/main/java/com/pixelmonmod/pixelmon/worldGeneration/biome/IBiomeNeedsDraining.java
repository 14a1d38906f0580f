/*
 * Declares one callback that takes a level, a random source and three ints.
 */
package com.pixelmonmod.pixelmon.worldGeneration.biome;

import java.util.Random;

import net.minecraft.world.level.Level;

public interface IBiomeNeedsDraining {
	public abstract void onDoneDraining(Level world, Random rand, int i1, int j1, int i2);

}
