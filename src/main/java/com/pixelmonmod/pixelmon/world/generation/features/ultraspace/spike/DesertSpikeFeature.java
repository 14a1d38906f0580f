/*
 * Builds a CRYSTAL_BLOCK spike on ultra desert sand: after a 5% roll, place descends to the ground
 * and stacks tapering layers, mirroring the wider ones downward. It then hangs sandstone and
 * gilded sand pillars under the spike. Every roll is drawn from the given RandomSource, so the
 * sequence of rolls fixes the shape. It returns true only after the spike is built.
 */
package com.pixelmonmod.pixelmon.world.generation.features.ultraspace.spike;

import com.mojang.serialization.Codec;
import com.pixelmonmod.pixelmon.api.util.helpers.RandomHelper;
import com.pixelmonmod.pixelmon.init.registry.BlockRegistration;

import net.minecraft.core.BlockPos;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.levelgen.feature.Feature;
import net.minecraft.world.level.levelgen.feature.FeaturePlaceContext;
import net.minecraft.world.level.levelgen.feature.configurations.NoneFeatureConfiguration;

public class DesertSpikeFeature extends Feature<NoneFeatureConfiguration> {
    public DesertSpikeFeature(Codec<NoneFeatureConfiguration> configFactoryIn) {
        super(configFactoryIn);
    }

    /**
     * Passes the context's level, generator, random source, origin and config on to place.
     */
    public boolean m_142674_(FeaturePlaceContext<NoneFeatureConfiguration> context) {
        return this.place(context.m_159774_(), context.m_159775_(), context.m_225041_(), context.m_159777_(), context.m_159778_());
    }

    public boolean place(WorldGenLevel seedReader, ChunkGenerator generator, RandomSource rand, BlockPos pos, NoneFeatureConfiguration config) {
        // Nineteen of twenty calls return false here without reading the level.
        if (!(RandomHelper.getRandomChance(rand, 0.05F))) {
            return false;
        } else {
            // The downward walk ends at y 60 at the latest; the block it ends on must be
            // ULTRA_DESERT_SAND or nothing is built.
            while(seedReader.m_46859_(pos) && pos.m_123342_() > 60) {
                pos = pos.m_7495_();
            }

            BlockState blockstate = seedReader.m_8055_(pos);
            if (!(blockstate.m_60713_(BlockRegistration.ULTRA_DESERT_SAND.get()))) {
                return false;
            } else {
                // The base is raised 0 to 3. Height is 7 to 10, and width is height/4 plus 0 or 1;
                // height 8 gives width 2 or 3.
                pos = pos.m_6630_(rand.m_188503_(4));
                int spikeHeight = rand.m_188503_(4) + 7;
                int spikeWidth = spikeHeight / 4 + rand.m_188503_(2);
                // Spikes wider than 1 float 10 to 39 blocks higher on only a one-in-thirty roll,
                // far rarer than the deep sea variant.
                if (spikeWidth > 1 && rand.m_188503_(30) == 0) {
                    pos = pos.m_6630_(10 + rand.m_188503_(30));
                }

                for(int y = 0; y < spikeHeight; ++y) {
                    // The radius shrinks from spikeWidth at the base toward 0 at the top and is
                    // then rounded up; width 3 and height 10 give radius 3 at y 0 and radius 1 at
                    // y 7.
                    float maxDistance = (1.0F - (float)y / (float)spikeHeight) * (float)spikeWidth;
                    int spikeRadius = Mth.m_14167_(maxDistance);

                    for(int x = -spikeRadius; x <= spikeRadius; ++x) {
                        // The 0.25 shift pulls each offset toward the centre; at maxDistance 1,
                        // cell (1,0) scores 0.625 and is kept, while (1,1) scores 1.125 and is
                        // cut.
                        float xDiff = (float)Mth.m_14040_(x) - 0.25F;

                        for(int z = -spikeRadius; z <= spikeRadius; ++z) {
                            float zDiff = (float)Mth.m_14040_(z) - 0.25F;
                            // A cell must lie inside the disc, and edge-ring cells must also pass
                            // a 75% roll, which is drawn only for them.
                            if ((x == 0 && z == 0 || !(xDiff * xDiff + zDiff * zDiff > maxDistance * maxDistance)) && (x != -spikeRadius && x != spikeRadius && z != -spikeRadius && z != spikeRadius || !(rand.m_188501_() > 0.75F))) {
                                blockstate = seedReader.m_8055_(pos.m_7918_(x, y, z));
                                Block block = blockstate.m_60734_();
                                // Only cells where m_60795_ holds or that hold ULTRA_DESERT_SAND
                                // are replaced, so other terrain stays.
                                if (blockstate.m_60795_() || block == BlockRegistration.ULTRA_DESERT_SAND.get()) {
                                    this.m_5974_(seedReader, pos.m_7918_(x, y, z), BlockRegistration.CRYSTAL_BLOCK.get().m_49966_());
                                }

                                // The mirrored lower half appears only for layers above y 0 whose
                                // radius exceeds 1, so width-1 spikes have none.
                                if (y != 0 && spikeRadius > 1) {
                                    blockstate = seedReader.m_8055_(pos.m_7918_(x, -y, z));
                                    block = blockstate.m_60734_();
                                    if (blockstate.m_60795_() || block == BlockRegistration.ULTRA_DESERT_SAND.get()) {
                                        this.m_5974_(seedReader, pos.m_7918_(x, -y, z), BlockRegistration.CRYSTAL_BLOCK.get().m_49966_());
                                    }
                                }
                            }
                        }
                    }
                }

                // Width 1 gives r 0, a single column, and wider spikes give r 1, nine columns.
                int r = spikeWidth - 1;
                if (r < 0) {
                    r = 0;
                } else if (r > 1) {
                    r = 1;
                }

                for(int x = -r; x <= r; ++x) {
                    for(int z = -r; z <= r; ++z) {
                        BlockPos blockpos1 = pos.m_7918_(x, -1, z);
                        int pillarHeight = 50;
                        // The four corner columns begin with a counter of 0 to 4 rather than 50,
                        // which makes them broken.
                        if (Math.abs(x) == 1 && Math.abs(z) == 1) {
                            pillarHeight = rand.m_188503_(5);
                        }

                        // The pillar runs down from one under the base while above y 50 and stops
                        // at the first block that is neither m_60795_ nor crystal.
                        while(blockpos1.m_123342_() > 50) {
                            blockstate = seedReader.m_8055_(blockpos1);
                            Block block = blockstate.m_60734_();
                            if (!blockstate.m_60795_() && block != BlockRegistration.CRYSTAL_BLOCK.get()) {
                                break;
                            }

                            if (RandomHelper.getRandomChance(rand,0.75F)) {
                                this.m_5974_(seedReader, blockpos1, BlockRegistration.ULTRA_DESERT_SANDSTONE.get().m_49966_());
                            } else {
                                this.m_5974_(seedReader, blockpos1, BlockRegistration.ULTRA_DESERT_GILDED_SAND.get().m_49966_());
                            }

                            blockpos1 = blockpos1.m_7495_();
                            --pillarHeight;
                            // When a segment ends, 1 to 5 blocks are skipped and a new length of 0
                            // to 4 is rolled; 0 yields a one-block segment.
                            if (pillarHeight <= 0) {
                                blockpos1 = blockpos1.m_6625_(rand.m_188503_(5) + 1);
                                pillarHeight = rand.m_188503_(5);
                            }
                        }
                    }
                }

                return true;
            }
        }
    }
}
