/*
 * A border biome with fixed terrain height for the Mystery Valley. During decoration it sometimes
 * places a dragon-hills feature in chunks on a three-chunk grid. Its sky and grass colours are
 * taken from the main valley biome.
 */
package com.pixelmonmod.pixelmon.worldGeneration.biome;

import com.pixelmonmod.pixelmon.config.PixelmonGen;
import com.pixelmonmod.pixelmon.worldGeneration.WorldGenDragonHills;

import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import java.util.Random;

import net.minecraft.world.World;
import net.minecraft.world.biome.BiomeGenBase;

public class BiomeGenMysteryValleyEdge extends BiomeGenBase
{
    
    public BiomeGenMysteryValleyEdge(int id)
    {
        super(id);
        func_150570_a(new Height(2F, 2F));
    }
    
    @Override
    public void func_76728_a(World world, Random rand, int x, int z)
    {
        this.doDragon(world, rand, x, z);
    }
    
    protected void doDragon(World world, Random rand, int x, int z)
    {
        // The method returns on a roll of 7, so it continues 7 times out of 8.
        if(rand.nextInt(8) == 7) return;
        // Only chunks whose coordinates are both multiples of 3 qualify. For example, block x 48
        // is chunk 3, which qualifies, but chunk 4 does not. Java's remainder keeps negative
        // chunks such as -3 qualifying.
        int x0 = x >> 4, z0 = z >> 4;
        if(x0 % 3 == 0 && z0 % 3 == 0)
        {
            int i = x + rand.nextInt(16);
            int j = z + rand.nextInt(16);
            WorldGenDragonHills dragon = new WorldGenDragonHills(this, 9, 9);
            // Places the feature at a random column within the chunk, passing -1 as its y value.
            dragon.func_76484_a(world, rand, i, -1, j);
        }
    }
    
    @Override
    @SideOnly(Side.CLIENT)
    public int func_76731_a(float temp)
    {
        // Delegates to the main valley biome so that both biomes produce the same adjusted colour.
        return PixelmonGen.mysteryValley.func_76731_a(temp);
    }
    
    public int getBiomeGrassColor()
    {
        return BiomeGenMysteryValley.GRASS_COLOR;
    }
    
    @SideOnly(Side.CLIENT)
    public int getBiomeFoliageColor()
    {
        return BiomeGenMysteryValley.FOLIAGE_COLOR;
    }

}
