/*
 * Declares two getters that each return a Biome.
 */
package com.pixelmonmod.pixelmon.worldGeneration.biome;

import net.minecraft.world.level.biome.Biome;

public interface IBiomeHasShore
{
    public Biome getShoreBiome();
    public Biome nonAdjacentBiomeCriteria();
}
