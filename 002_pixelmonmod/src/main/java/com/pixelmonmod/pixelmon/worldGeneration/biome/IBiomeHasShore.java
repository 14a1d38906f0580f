package com.pixelmonmod.pixelmon.worldGeneration.biome;

import net.minecraft.world.biome.BiomeGenBase;

/**
 * For biomes that have a separate edge biome around them.
 */
public interface IBiomeHasShore
{
    public BiomeGenBase getShoreBiome();
    public BiomeGenBase nonAdjacentBiomeCriteria();
}
