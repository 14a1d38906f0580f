/*
 * Tries twice to swap a random block in the origin's chunk, between y 0 and 39, for a fossil. A
 * try succeeds only where the block found is Blocks.f_50069_.
 */
package com.pixelmonmod.pixelmon.world.generation.features;

import com.mojang.serialization.Codec;
import com.pixelmonmod.pixelmon.init.registry.BlockRegistration;

import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.levelgen.feature.Feature;
import net.minecraft.world.level.levelgen.feature.FeaturePlaceContext;
import net.minecraft.world.level.levelgen.feature.configurations.NoneFeatureConfiguration;

/**
 * Fossil blocks buried in the stone of a chunk, between y 0 and 40.
 */
public class FossilsFeature extends Feature<NoneFeatureConfiguration> {

    public FossilsFeature(Codec<NoneFeatureConfiguration> codec) {
        super(codec);
    }

    @Override
    public boolean m_142674_(FeaturePlaceContext<NoneFeatureConfiguration> context) {
        WorldGenLevel world = context.m_159774_();
        RandomSource rand = context.m_225041_();
        BlockPos origin = context.m_159777_();
        boolean placed = false;
        for (int i = 0; i < 2; i++) {
            // Shifting right and then left by 4 rounds x and z down to the chunk corner, negatives
            // included. For example, x 37 gives 32..47 and x -5 gives -16..-1. The y value falls
            // between 0 and 39.
            BlockPos pos = new BlockPos(((origin.m_123341_() >> 4) << 4) + rand.m_188503_(16), rand.m_188503_(40), ((origin.m_123343_() >> 4) << 4) + rand.m_188503_(16));
            if (world.m_8055_(pos).m_60734_() == Blocks.f_50069_) {
                // Flag 2 sends the change to clients without a neighbour update.
                world.m_7731_(pos, BlockRegistration.FOSSIL.get().m_49966_(), 2);
                placed = true;
            }
        }
        // True if either of the two tries placed a fossil.
        return placed;
    }
}
