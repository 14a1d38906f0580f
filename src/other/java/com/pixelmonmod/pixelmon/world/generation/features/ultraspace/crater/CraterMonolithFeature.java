/*
 * Unless a random chance roll fails, stacks seven cylinders of shrinking radius, 8 down to 2, on
 * the spot found by the downward scan, forming a tapering spire. Each cylinder gets a random
 * height from its own range. The shared mutable position carries Y from one call to the next, so
 * each cylinder starts where the previous one ended. X and Z always come from pos, which the scan
 * leaves unchanged. Each block is rolled separately between Blocks.f_50504_ and Blocks.f_50573_.
 */
package com.pixelmonmod.pixelmon.world.generation.features.ultraspace.crater;

import com.mojang.serialization.Codec;
import com.pixelmonmod.pixelmon.api.util.helpers.RandomHelper;

import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.levelgen.feature.Feature;
import net.minecraft.world.level.levelgen.feature.FeaturePlaceContext;
import net.minecraft.world.level.levelgen.feature.configurations.NoneFeatureConfiguration;

public class CraterMonolithFeature extends Feature<NoneFeatureConfiguration> {
    public CraterMonolithFeature(Codec<NoneFeatureConfiguration> codec) {
        super(codec);
    }

    @Override
    public boolean m_142674_(FeaturePlaceContext<NoneFeatureConfiguration> context) {
        return place(context.m_159774_(), context.m_159775_(), context.m_225041_(), context.m_159777_(), context.m_159778_());
    }

    public boolean place(WorldGenLevel reader, ChunkGenerator chunkGenerator, RandomSource rand , BlockPos pos, NoneFeatureConfiguration config) {
        // chance of placing
        if(!RandomHelper.getRandomChance(0.05f)) return false;

        //We are looking Down
        BlockPos.MutableBlockPos mutable = pos.m_122032_();
        while (mutable.m_123342_() > 20) {
            BlockState state = reader.m_8055_(mutable);
            if (!state.m_60713_(Blocks.f_50016_) && !state.m_60713_(Blocks.f_49990_)) {
                break;
            }
            mutable.m_142448_(mutable.m_123342_() - 1);
        }

        // first layer
        generateSphereWithRadius(reader, mutable, pos, 8, 20, 30);
        generateSphereWithRadius(reader, mutable, pos, 7, 15, 20);
        generateSphereWithRadius(reader, mutable, pos, 6, 10, 15);
        generateSphereWithRadius(reader, mutable, pos, 5, 8, 9);
        generateSphereWithRadius(reader, mutable, pos, 4, 6, 7);
        generateSphereWithRadius(reader, mutable, pos, 3, 4, 6);
        generateSphereWithRadius(reader, mutable, pos, 2, 2, 4);

        return true;
    }

    /**
     * Builds an upright cylinder, not a sphere: height layers, each a full disc, starting at
     * mutable's current Y and leaving mutable at the last layer.
     */
    private void generateSphereWithRadius(WorldGenLevel reader, BlockPos.MutableBlockPos mutable, BlockPos pos, int radius, int minHeight, int maxHeight) {
        int originalY = mutable.m_123342_();
        int height = RandomHelper.getRandomNumberBetween(minHeight, maxHeight);

        for (int h = mutable.m_123342_() ; h < originalY + height ;h++) {
            mutable.m_142448_(h);

            for (int x = -radius; x < radius; x++)
            {
                for (int z = -radius; z < radius; z++)
                {
                    mutable.m_142451_(pos.m_123341_()+x);
                    mutable.m_142443_(pos.m_123343_()+z);
                    // x and z run from −radius to radius−1, and a cell is kept when x²+z² <
                    // (radius−1)²; radius 2 keeps only (0,0), so the top tier is a single column.
                    if (x * x + z * z - ((radius-1) * (radius-1)) < 0) {
                        // Rolled per block, so the two block types are mixed randomly within every
                        // layer.
                        if(RandomHelper.getRandomChance(0.75f)) {
                            super.m_5974_(reader, mutable, Blocks.f_50504_.m_49966_());
                        } else {
                            super.m_5974_(reader, mutable, Blocks.f_50573_.m_49966_());
                        }
                    }
                }
            }
        }
    }
}
