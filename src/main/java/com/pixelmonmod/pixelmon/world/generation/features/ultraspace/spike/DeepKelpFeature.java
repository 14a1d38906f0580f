/*
 * Grows one column of ultra deep kelp at the origin's x and z, starting from the ocean-floor
 * heightmap. The registered entry point unpacks its placement context into place. place stacks
 * plant blocks upward, then sets a kelp top, and stops early when the column is blocked.
 */
package com.pixelmonmod.pixelmon.world.generation.features.ultraspace.spike;

import com.mojang.serialization.Codec;
import com.pixelmonmod.pixelmon.init.registry.BlockRegistration;

import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.KelpBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.levelgen.feature.Feature;
import net.minecraft.world.level.levelgen.feature.FeaturePlaceContext;
import net.minecraft.world.level.levelgen.feature.configurations.NoneFeatureConfiguration;

public class DeepKelpFeature extends Feature<NoneFeatureConfiguration> {
    public DeepKelpFeature(Codec<NoneFeatureConfiguration> codec) {
        super(codec);
    }

    public boolean m_142674_(FeaturePlaceContext<NoneFeatureConfiguration> context) {
        // Passes the context's level, chunk generator, random source, origin and config to place,
        // in that order.
        return this.place(context.m_159774_(), context.m_159775_(), context.m_225041_(), context.m_159777_(), context.m_159778_());
    }

    public boolean place(WorldGenLevel world, ChunkGenerator chunkGenerator, RandomSource rand, BlockPos pos, NoneFeatureConfiguration config) {
        // Counts kelp tops placed, and the return value depends only on this count.
        int i = 0;
        int j = world.m_6924_(Heightmap.Types.OCEAN_FLOOR, pos.m_123341_(), pos.m_123343_());
        BlockPos blockpos = new BlockPos(pos.m_123341_(), j, pos.m_123343_());
        if (world.m_8055_(blockpos).m_60713_(Blocks.f_49990_)) {
            BlockState blockstate = BlockRegistration.ULTRA_DEEP_KELP.get().m_49966_();
            BlockState blockstate1 = BlockRegistration.ULTRA_DEEP_KELP_PLANT.get().m_49966_();
            // k ranges from 1 to 10 and l runs from 0 to k inclusive. With k = 3, plant blocks go
            // at l = 0, 1 and 2 and a top goes at l = 3, four blocks in all.
            int k = 1 + rand.m_188503_(10);

            for (int l = 0; l <= k; ++l) {
                // A block is placed only where the current and next-higher blocks both match
                // Blocks.f_49990_ and the plant state passes m_60710_ at that spot.
                if (world.m_8055_(blockpos).m_60713_(Blocks.f_49990_) && world.m_8055_(blockpos.m_7494_()).m_60713_(Blocks.f_49990_) && blockstate1.m_60710_(world, blockpos)) {
                    if (l == k) {
                        world.m_7731_(blockpos, blockstate.m_61124_(KelpBlock.f_53924_, rand.m_188503_(4) + 20), 2);
                        ++i;
                    } else {
                        world.m_7731_(blockpos, blockstate1, 2);
                    }
                } else if (l > 0) {
                    // Column blocked: cap the stalk with a kelp top one block below
                    BlockPos blockpos1 = blockpos.m_7495_();
                    // The cap is skipped when the block beneath it is already an ULTRA_DEEP_KELP
                    // top, so this path does not stack one top on another.
                    if (blockstate.m_60710_(world, blockpos1) && !world.m_8055_(blockpos1.m_7495_()).m_60713_(BlockRegistration.ULTRA_DEEP_KELP.get())) {
                        world.m_7731_(blockpos1, blockstate.m_61124_(KelpBlock.f_53924_, rand.m_188503_(4) + 20), 2);
                        ++i;
                    }
                    break;
                }

                // This is also reached when the check fails at l = 0, which does not end the loop,
                // so the next attempt is one block higher.
                blockpos = blockpos.m_7494_();
            }
        }

        // Returns true only when a top was placed, so a stalk whose cap failed returns false even
        // though plant blocks were set.
        return i > 0;
    }
}
