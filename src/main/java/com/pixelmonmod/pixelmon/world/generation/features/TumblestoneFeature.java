/*
 * Scatters single tumblestone blocks as a world generation feature. It picks a random column
 * inside the chunk that holds the given position and checks the neighbouring block. It then rolls
 * the configured spawn chance and places a black, blue or red tumblestone.
 */
package com.pixelmonmod.pixelmon.world.generation.features;

import com.mojang.serialization.Codec;
import com.pixelmonmod.pixelmon.api.config.PixelmonConfigProxy;
import com.pixelmonmod.pixelmon.api.registries.PixelmonBlocks;
import com.pixelmonmod.pixelmon.api.util.helpers.RandomHelper;

import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.levelgen.feature.Feature;
import net.minecraft.world.level.levelgen.feature.FeaturePlaceContext;
import net.minecraft.world.level.levelgen.feature.configurations.NoneFeatureConfiguration;

public class TumblestoneFeature extends Feature<NoneFeatureConfiguration> {

    public TumblestoneFeature(Codec<NoneFeatureConfiguration> codec) {
        super(codec);
    }

    public boolean m_142674_(FeaturePlaceContext<NoneFeatureConfiguration> context) {
        return this.place(context.m_159774_(), context.m_159775_(), context.m_225041_(), context.m_159777_(), context.m_159778_());
    }

    public boolean place(WorldGenLevel world, ChunkGenerator generator, RandomSource random, BlockPos pos, NoneFeatureConfiguration config) {
        // Arithmetic shift gives the chunk index even for negatives: x = -1 gives -1 (chunk
        // spanning -16..-1), where dividing by 16 would give 0.
        int chunkX = pos.m_123341_() >> 4;
        int chunkZ = pos.m_123343_() >> 4;
        // nextInt-style draw of 0..15 keeps the column inside that chunk. For pos x = 37, chunk 2
        // gives x in 32..47.
        int x = random.m_188503_(16) + chunkX * 16;
        int z = random.m_188503_(16) + chunkZ * 16;
        int y = pos.m_123342_();
        // This test runs before the config chance is rolled, so a failing spot returns false
        // without using that roll.
        if(!world.m_8055_(new BlockPos(x, y, z).m_7495_()).m_60819_().m_76178_()) {
            return false;
        } else if(!RandomHelper.getRandomChance(random, PixelmonConfigProxy.getDimensions().getTumblestoneSpawnChance())) {
            return false;
        } else {
            // If each roll succeeds with its given probability, black gets about 33%. Blue gets
            // about 22% (0.67 × 0.33), and red gets the remaining 45%.
            if(RandomHelper.getRandomChance(random, 0.33F)) {
                // The flags are 2 | 16 = 18: the change is sent to clients but neighbouring blocks
                // are not told to react.
                world.m_7731_(new BlockPos(x, y, z), PixelmonBlocks.black_tumblestone.m_49966_(), 2 | 16);
            } else if(RandomHelper.getRandomChance(random, 0.33F)) {
                world.m_7731_(new BlockPos(x, y, z), PixelmonBlocks.blue_tumblestone.m_49966_(), 2 | 16);
            } else {
                world.m_7731_(new BlockPos(x, y, z), PixelmonBlocks.red_tumblestone.m_49966_(), 2 | 16);
            }
            // Returns true whenever a block was set; the block-setting call's own result is not
            // checked.
            return true;
        }
    }
}
