/*
 * Provides one shared cluster-data object whose initialisation leaves the world and cluster
 * untouched, for clusters needing no setup.
 */
package com.pixelmonmod.pixelmon.worldGeneration.biome.data;

import com.pixelmonmod.pixelmon.util.EntryList2D;

import net.minecraft.world.World;

/** A blank cluster, which doesn't do anything. */
public final class ClusterDataBlank extends AbstractBiomeClusterData {
	private ClusterDataBlank() {}
	
	public static final ClusterDataBlank INSTANCE = new ClusterDataBlank();

	@Override
	public void initImpl(World world, EntryList2D cluster) {}
}
