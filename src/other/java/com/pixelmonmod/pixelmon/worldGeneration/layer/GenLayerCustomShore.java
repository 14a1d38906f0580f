/*
 * Biome layer that replaces each biome implementing IBiomeHasShore with its shore biome. The biome
 * is kept only when all four direct neighbours equal the biome's nonAdjacentBiomeCriteria id.
 * Every other biome passes through unchanged. The parent area is read with a one-cell border so
 * edge cells have neighbours.
 */
package com.pixelmonmod.pixelmon.worldGeneration.layer;

import com.pixelmonmod.pixelmon.worldGeneration.biome.IBiomeHasShore;

import net.minecraft.world.biome.BiomeGenBase;
import net.minecraft.world.gen.layer.IntCache;

public class GenLayerCustomShore extends GenLayerInsert
{
    public GenLayerCustomShore(long par1)
    {
        super(par1);
    }

    public int[] func_75904_a(int x, int z, int width, int length)
    {
        // With the border, cell (j, i) sits at (j+1)+(i+1)*(width+2); for width 4, cell (0,0) is
        // index 7.
        int[] parentBiomes = this.field_75909_a.func_75904_a(x - 1, z - 1, width + 2, length + 2);
        int[] result = IntCache.func_76445_a(width * length);

        for (int i = 0; i < length; ++i)
        {
            for (int j = 0; j < width; ++j)
            {
                this.func_75903_a(j + x, i + z);
                int biomeID = parentBiomes[j + 1 + (i + 1) * (width + 2)];

                if (BiomeGenBase.func_150568_d(biomeID) instanceof IBiomeHasShore)
                {
                    IBiomeHasShore shoredBiome = (IBiomeHasShore)BiomeGenBase.func_150568_d(biomeID);
                    // The names stand as written; in (x, z) offsets, westID is (0,-1), southID is
                    // (+1,0), eastID is (0,+1) and northID is (-1,0).
                    int westID = parentBiomes[j + 1 + i * (width + 2)];
                    int southID = parentBiomes[j + 2 + (i + 1) * (width + 2)];
                    int eastID = parentBiomes[j + 1 + (i + 2) * (width + 2)];
                    int northID = parentBiomes[j + (i + 1) * (width + 2)];
                    int nonAdjacent = shoredBiome.nonAdjacentBiomeCriteria().field_76756_M;
                    // One differing neighbour is enough to turn the cell into shore.
                    if (westID == nonAdjacent && southID == nonAdjacent && northID == nonAdjacent && eastID == nonAdjacent)
                    {
                        result[j + i * width] = biomeID; // All neighbours match the criteria biome, so keep the biome.
                    }
                    else
                    {
                        result[j + i * width] = shoredBiome.getShoreBiome().field_76756_M; // Set the shoreline.
                    }
                }
                else
                {
                    result[j + i * width] = biomeID; // Don't change the biome otherwise.
                }
            }
        }

        return result;
    }
}
