/*
 * Sets up a mystery valley cluster. It picks a random entrance side with constRandom. It then
 * searches the cluster's chunks for one where an elliptical patch of chunks fits inside the
 * mystery valley biome. If one is found, it generates a Fogbound Lake at that chunk's corner.
 * PixelmonGen.mysteryValley is blocked before that generation and enabled after it.
 */
package com.pixelmonmod.pixelmon.worldGeneration.biome.data;

import com.pixelmonmod.pixelmon.WorldHelper;
import com.pixelmonmod.pixelmon.config.PixelmonGen;
import com.pixelmonmod.pixelmon.util.EntryList2D;
import com.pixelmonmod.pixelmon.util.Link2D;
import com.pixelmonmod.pixelmon.util.helpers.CommonHelper;
import com.pixelmonmod.pixelmon.worldGeneration.WorldGenFogboundLake;

import java.awt.geom.Ellipse2D;
import java.util.ArrayList;

import net.minecraft.world.World;
import net.minecraftforge.common.util.ForgeDirection;

public class ClusterDataMysteryValley extends AbstractBiomeClusterData<ClusterDataMysteryValley> {
	public ForgeDirection entranceSide;
	/**
	 * Null when no chunk fits; otherwise chunk coordinates as {x, z}.
	 */
	public int[] fbCoords;
	
	@Override
	public void initImpl(World world, EntryList2D<ClusterDataMysteryValley> cluster) {
		this.entranceSide = WorldHelper.NWSE[constRandom.nextInt(WorldHelper.NWSE.length)];
		this.fbCoords = this.coordsForFogboundLake();
		
		if (fbCoords != null) {
			// Chunk to block coordinates, so chunk 3 becomes block 48.
			int x = fbCoords[0] * 16;
			int z = fbCoords[1] * 16;
			
			PixelmonGen.mysteryValley.block();
	        
			WorldGenFogboundLake fbl = new WorldGenFogboundLake(PixelmonGen.mysteryValley);
			fbl.func_76484_a(world, constRandom, x, world.func_72825_h(x, z), z);
			
			PixelmonGen.mysteryValley.enable();
		}
	}
	
	private int[] coordsForFogboundLake() {
		int x = this.cluster.midX().intValue();
		int z = this.cluster.midZ().intValue();
		
		// check for each chunk whether an ellipse from -3 to +3 around it lies within the biome
		// pick the middle entry of the chunks with this property, unless there are none
		ArrayList<Link2D<?>> pointsList = new ArrayList<Link2D<?>>();
		// The ellipse's bounding box spans chunk offsets -3 to +4 on each axis around the tested
		// chunk.
		EntryList2D shape = (EntryList2D) new EntryList2D().modifyWithShape(new Ellipse2D.Float(-3.0F, -3.0F, 7.0F, 7.0F), CommonHelper.THING);
		for (Link2D link : this.cluster)
			if (canFogboundLakeFitHere(shape, link.x, link.z)) pointsList.add(link);
		// Null here makes initImpl skip the lake entirely.
		if (pointsList.isEmpty()) return null;
		// Takes the middle match in iteration order: five matches give index 2.
		Link2D coords = pointsList.get(pointsList.size() / 2);
		return new int[] {coords.x, coords.z};
	}
	
	private boolean canFogboundLakeFitHere(EntryList2D shape, int x, int z) {
		// Shifting left by 4 converts chunk coordinates to block coordinates.
		return WorldHelper.canChunksFitWithinBiome(world, PixelmonGen.mysteryValley, x << 4, z << 4, 0, 1, shape, 0);
	}
}
