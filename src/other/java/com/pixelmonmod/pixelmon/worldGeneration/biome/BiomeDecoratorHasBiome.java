/*
 * A Minecraft BiomeDecorator that also holds the biome it was built for, so subclasses can match
 * events against it.
 */
package com.pixelmonmod.pixelmon.worldGeneration.biome;

import net.minecraft.world.biome.BiomeDecorator;
import net.minecraft.world.biome.BiomeGenBase;

public class BiomeDecoratorHasBiome extends BiomeDecorator
{
    public final BiomeGenBase biome;
    
    public BiomeDecoratorHasBiome(BiomeGenBase biome)
    {
        this.biome = biome;
    }
}
