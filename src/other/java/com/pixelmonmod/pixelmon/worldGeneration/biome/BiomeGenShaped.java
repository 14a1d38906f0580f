/*
 * A base biome class that groups its chunks into clusters before decoration. The first time a
 * chunk of the layout is decorated, it flood-fills outward through neighbouring chunks of this
 * biome or the counted biomes and stores one shared entry for every chunk reached. Each entry
 * pairs the cluster's chunk map with its data object, which is initialised once. Subclasses supply
 * the cluster data, the extra biomes and the per-chunk decoration.
 */
package com.pixelmonmod.pixelmon.worldGeneration.biome;

import com.pixelmonmod.pixelmon.WorldHelper;
import com.pixelmonmod.pixelmon.util.EntryList2D;
import com.pixelmonmod.pixelmon.util.PixelmonDebug;
import com.pixelmonmod.pixelmon.util.testing.AbstractDrawable;
import com.pixelmonmod.pixelmon.util.testing.TestingCanvas;
import com.pixelmonmod.pixelmon.worldGeneration.biome.data.AbstractBiomeClusterData;

import java.util.AbstractMap;
import java.util.Random;

import net.minecraft.world.World;
import net.minecraft.world.biome.BiomeGenBase;
import net.minecraftforge.common.util.ForgeDirection;

/**
 * A biome that groups connected chunks of itself (and of the biomes from otherBiomesCounted) into clusters,
 * each sharing one data object, before decorating.
 */
public abstract class BiomeGenShaped<T extends AbstractBiomeClusterData> extends BiomeGenBase
{

    /**
     * When true, each newly initialised cluster is drawn in a testing window. The offset fields
     * fix the view's translation to the first drawn cluster.
     */
    protected boolean debugLayoutPopup = false;
    protected boolean initializedOffset = false;
    int offsetX, offsetY;
    /**
     * Maps each claimed chunk to its cluster entry. A chunk belongs to at most one cluster,
     * whichever claims it first.
     */
    protected EntryList2D<AbstractMap.SimpleEntry<EntryList2D<T>, T>> plannedLayout = new EntryList2D<>();
    protected AbstractMap.SimpleEntry<EntryList2D<T>, T> currentCluster;

    public BiomeGenShaped(int id)
    {
        super(id);
    }

    /**
     * This is final so that clustering always runs before the subclass's decorateImpl. The chunk's
     * biome is checked at its corner block x, z.
     */
    @Override
    public final void func_76728_a(World world, Random random, int x, int z)
    {
        if(isPartOfLayout(world.getBiomeGenForCoordsBody(x, z)))
        {
            // getEntryAt returns null for an unclaimed chunk, which makes addLayout create a new
            // cluster seeded at that chunk.
            currentCluster = addLayout(world, random, this.getEntryAt(x >> 4, z >> 4), x >> 4, z >> 4, false);
        }
        decorateImpl(world, random, x, z);
    }
    
    protected abstract void decorateImpl(World world, Random random, int x, int z);
    
    protected abstract T newClusterDetails(World world, EntryList2D<T> cluster); 
    
    protected abstract BiomeGenBase[] otherBiomesCounted();

    private AbstractMap.SimpleEntry<EntryList2D<T>, T> addLayout(World world, Random random,
            AbstractMap.SimpleEntry<EntryList2D<T>, T> entry, int chunkX, int chunkZ, boolean recursiveCall)
    {
        // A new cluster and its data are created only when neither the caller nor the layout
        // already has an entry for this chunk.
        if(entry == null)
            if((entry = plannedLayout.get(chunkX, chunkZ)) == null)
            { 
                PixelmonDebug.printStackElements(10);
                EntryList2D<T> cluster = new EntryList2D<>();
                entry = new AbstractMap.SimpleEntry<>(cluster, newClusterDetails(world, cluster));
            }

        // When the chunk is already claimed, the flood fill adds nothing, and the existing entry
        // is returned unchanged.
        recursiveAdd(world, random, entry, chunkX, chunkZ);

        // The cluster's chunk map is complete at this point, so init sees the whole cluster shape.
        if(entry.getValue().needsInit)
        {
            entry.getValue().init(world, entry.getKey());
            if(debugLayoutPopup)
            {
                TestingCanvas tc = TestingCanvas.createSimpleScreen("BiomeGenShaped");
                if(!initializedOffset)
                {
                    offsetX = entry.getKey().minX();
                    offsetY = -entry.getKey().minZ();
                    initializedOffset = true;
                }
                tc.setTranslation(offsetX, offsetY);
                tc.setDrawables(new AbstractDrawable.NonNullDrawing(entry.getKey()));
            }
        }

        return entry;
    }

    private void recursiveAdd(World world, Random random, AbstractMap.SimpleEntry<EntryList2D<T>, T> entry, int chunkX, int chunkZ)
    {
        // This check both stops the recursion and prevents a second cluster from claiming a chunk.
        // Every chunk is marked before its neighbours are visited, so loops in the shape
        // terminate.
        if(!plannedLayout.contains(chunkX, chunkZ))
        {
            plannedLayout.addValue(chunkX, chunkZ, entry);
            entry.getKey().addValue(chunkX, chunkZ, entry.getValue());
            // The fill visits four neighbours, which do not include diagonals.
            for(ForgeDirection dir : WorldHelper.NWSE)
            {
                int x0 = chunkX + dir.offsetX, z0 = chunkZ + dir.offsetZ;
                BiomeGenBase otherBiome = world.getBiomeGenForCoordsBody(x0 << 4, z0 << 4);
                // step across up to four river chunks in the same direction
                for(int i = 0; i < 4 && otherBiome == BiomeGenBase.field_76781_i; otherBiome =
                        world.getBiomeGenForCoordsBody(x0 << 4, z0 << 4), i++)
                {
                    x0 += dir.offsetX;
                    z0 += dir.offsetZ;
                }
                // If a river is still present after four steps, the biome is not counted and that
                // direction ends. A valley chunk lying beyond up to four river chunks is still
                // joined into the same cluster.
                if(isPartOfLayout(otherBiome)) 
                    recursiveAdd(world, random, entry, x0, z0);
            }
        }
    }
    
    public AbstractMap.SimpleEntry<EntryList2D<T>, T> getEntryAt(int chunkX, int chunkZ)
    {
        return plannedLayout.get(chunkX, chunkZ);
    }
    
    /**
     * Comparison is by identity against this biome and each entry of otherBiomesCounted; a null
     * array counts only this biome.
     */
    protected boolean isPartOfLayout(BiomeGenBase compareAgainst)
    {
        if(compareAgainst == this) return true;
        BiomeGenBase[] validBiomes = otherBiomesCounted();
        if(validBiomes != null)
            for(int i = 0; i < validBiomes.length; i++) 
                if(validBiomes[i] == compareAgainst) return true;
        return false;
    }

    /**
     * Mixes the world seed with chunkX and chunkZ, each applied twice, so the same world and chunk
     * always produce the same random sequence.
     */
    protected void initChunkSeed(Random random, World world, int chunkX, int chunkZ)
    {
        long seed = world.func_72905_C();
        seed *= seed * 6364136223846793005L + 1442695040888963407L;
        seed += (long) chunkX;
        seed *= seed * 6364136223846793005L + 1442695040888963407L;
        seed += (long) chunkZ;
        seed *= seed * 6364136223846793005L + 1442695040888963407L;
        seed += (long) chunkX;
        seed *= seed * 6364136223846793005L + 1442695040888963407L;
        seed += (long) chunkZ;
        random.setSeed(seed);
    }
}
