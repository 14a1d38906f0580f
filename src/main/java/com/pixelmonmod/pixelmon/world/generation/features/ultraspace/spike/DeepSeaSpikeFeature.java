/*
 * Builds a crystal spike on ultra deep sea stone: after a 30% roll, place walks down to the ground
 * and stacks ULTRA_DEEP_CRYING_CRYSTAL layers that shrink with height, mirroring the wider layers
 * downward. It then drops one or nine crystal pillars beneath the spike. Every roll comes from the
 * supplied RandomSource, so the order of the rolls decides the shape. It returns false when the
 * roll fails or the ground is not that stone.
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

public class DeepSeaSpikeFeature extends Feature<NoneFeatureConfiguration> {
    public DeepSeaSpikeFeature(Codec<NoneFeatureConfiguration> configFactoryIn) {
        super(configFactoryIn);
    }

    /**
     * Unpacks the placement context into the five arguments of place and returns its result.
     */
    public boolean m_142674_(FeaturePlaceContext<NoneFeatureConfiguration> context) {
        return this.place(context.m_159774_(), context.m_159775_(), context.m_225041_(), context.m_159777_(), context.m_159778_());
    }

    public boolean place(WorldGenLevel seedReader, ChunkGenerator generator, RandomSource rand, BlockPos pos, NoneFeatureConfiguration config) {
        if (!(RandomHelper.getRandomChance(rand, 0.3F))) {
            return false;
        } else {
            // The descent floor is y 60, so a column that is empty all the way down stops at 60
            // and passes only if that block is the stone.
            while(seedReader.m_46859_(pos) && pos.m_123342_() > 60) {
                pos = pos.m_7495_();
            }

            BlockState blockstate = seedReader.m_8055_(pos);
            if (!(blockstate.m_60713_(BlockRegistration.ULTRA_DEEP_SEA_STONE.get()))) {
                return false;
            } else {
                // The base rises 0 to 3 blocks. Height is 7 to 10, and width is height/4 plus 0 or
                // 1, so 1 to 3; height 9 with a bonus of 1 gives width 3.
                pos = pos.m_6630_(rand.m_188503_(4));
                int spikeHeight = rand.m_188503_(4) + 7;
                int spikeWidth = spikeHeight / 4 + rand.m_188503_(2);
                // Only spikes wider than 1 can be lifted, on a one-in-three roll, by 10 to 39 more
                // blocks; the pillars later fill the space beneath.
                if (spikeWidth > 1 && rand.m_188503_(3) == 0) {
                    pos = pos.m_6630_(10 + rand.m_188503_(30));
                }

                for(int y = 0; y < spikeHeight; ++y) {
                    // The radius falls linearly and is rounded up; at width 2 and height 8, y 0
                    // gives 2.0 (radius 2) and y 4 gives 1.0 (radius 1).
                    float maxDistance = (1.0F - (float)y / (float)spikeHeight) * (float)spikeWidth;
                    int spikeRadius = Mth.m_14167_(maxDistance);

                    for(int x = -spikeRadius; x <= spikeRadius; ++x) {
                        // Offsets are taken from 0.25 in from each axis, which widens the disc; at
                        // maxDistance 2, cell (2,0) scores 3.125 and stays, and (2,2) scores 6.125
                        // and is dropped.
                        float xDiff = (float)Mth.m_14040_(x) - 0.25F;

                        for(int z = -spikeRadius; z <= spikeRadius; ++z) {
                            float zDiff = (float)Mth.m_14040_(z) - 0.25F;
                            // Cells outside the disc are skipped, and ring cells on the square's
                            // edge survive a 75% roll; short-circuiting means the float is drawn
                            // only for ring cells.
                            if ((x == 0 && z == 0 || !(xDiff * xDiff + zDiff * zDiff > maxDistance * maxDistance)) && (x != -spikeRadius && x != spikeRadius && z != -spikeRadius && z != spikeRadius || !(rand.m_188501_() > 0.75F))) {
                                blockstate = seedReader.m_8055_(pos.m_7918_(x, y, z));
                                Block block = blockstate.m_60734_();
                                if (blockstate.m_60795_() || block == BlockRegistration.ULTRA_DEEP_SEA_STONE.get()) {
                                    this.m_5974_(seedReader, pos.m_7918_(x, y, z), BlockRegistration.ULTRA_DEEP_CRYING_CRYSTAL.get().m_49966_());
                                }

                                // A layer is mirrored below the base only when it is above y 0
                                // with a radius over 1; at width 3 and height 10, layers 1 to 6
                                // are mirrored.
                                if (y != 0 && spikeRadius > 1) {
                                    blockstate = seedReader.m_8055_(pos.m_7918_(x, -y, z));
                                    block = blockstate.m_60734_();
                                    if (blockstate.m_60795_() || block == BlockRegistration.ULTRA_DEEP_SEA_STONE.get()) {
                                        this.m_5974_(seedReader, pos.m_7918_(x, -y, z), BlockRegistration.ULTRA_DEEP_CRYING_CRYSTAL.get().m_49966_());
                                    }
                                }
                            }
                        }
                    }
                }

                // Clamped to 0..1: width 1 gives one pillar column, and width 2 or 3 gives a 3 by
                // 3 block of columns.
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
                        // Corner columns start with a counter of 0 to 4 instead of 50, so they
                        // break into dashes almost at once.
                        if (Math.abs(x) == 1 && Math.abs(z) == 1) {
                            pillarHeight = rand.m_188503_(5);
                        }

                        // Each column starts one below the base and stops above y 50, or at the
                        // first block that is neither m_60795_ nor crying crystal.
                        while(blockpos1.m_123342_() > 50) {
                            blockstate = seedReader.m_8055_(blockpos1);
                            Block block = blockstate.m_60734_();
                            if (!blockstate.m_60795_() && block != BlockRegistration.ULTRA_DEEP_CRYING_CRYSTAL.get()) {
                                break;
                            }

                            if (RandomHelper.getRandomChance(rand,0.75F)) {
                                this.m_5974_(seedReader, blockpos1, BlockRegistration.ULTRA_DEEP_CRYSTAL.get().m_49966_());
                            } else {
                                this.m_5974_(seedReader, blockpos1, BlockRegistration.ULTRA_DEEP_CRYING_CRYSTAL.get().m_49966_());
                            }

                            blockpos1 = blockpos1.m_7495_();
                            --pillarHeight;
                            // When the counter reaches 0, 1 to 5 blocks are skipped and a new
                            // counter of 0 to 4 is drawn; a counter of 0 ends the next segment
                            // after a single block.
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
