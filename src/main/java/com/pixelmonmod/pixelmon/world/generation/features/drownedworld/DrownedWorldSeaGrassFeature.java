/*
 * Places one seagrass plant near the origin at a random height. The code offsets x and z, takes y
 * from m_188503_(256), and goes on only when that block is Blocks.f_49990_. A coin flip from
 * m_188499_ chooses between the two-block Blocks.f_50038_ and the single Blocks.f_50037_. The
 * chosen state must pass m_60710_ at that spot, and the tall one also needs f_49990_ above it for
 * its upper half.
 */
package com.pixelmonmod.pixelmon.world.generation.features.drownedworld;

import com.mojang.serialization.Codec;

import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.TallSeagrassBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.DoubleBlockHalf;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.levelgen.feature.Feature;
import net.minecraft.world.level.levelgen.feature.FeaturePlaceContext;
import net.minecraft.world.level.levelgen.feature.configurations.NoneFeatureConfiguration;

public class DrownedWorldSeaGrassFeature extends Feature<NoneFeatureConfiguration> {
    public DrownedWorldSeaGrassFeature(Codec<NoneFeatureConfiguration> config) {
        super(config);
    }

    @Override
    public boolean m_142674_(FeaturePlaceContext<NoneFeatureConfiguration> context) {
        return this.place(context.m_159774_(), context.m_159775_(), context.m_225041_(), context.m_159777_(), context.m_159778_());
    }

    public boolean place(WorldGenLevel world, ChunkGenerator gen, RandomSource rand, BlockPos pos, NoneFeatureConfiguration config) {
        boolean flag = false;
        // Each offset is the difference of two draws with the same bound, which is symmetric
        // around zero, so the plant lands on either side of the origin and is most often close to
        // it.
        int i = rand.m_188503_(8) - rand.m_188503_(8);
        int j = rand.m_188503_(8) - rand.m_188503_(8);
        int k = rand.m_188503_(256);
        BlockPos blockPos = new BlockPos(pos.m_123341_() + i, k, pos.m_123343_() + j);
        if (world.m_8055_(blockPos).m_60713_(Blocks.f_49990_)) {
            boolean tall = rand.m_188499_();
            BlockState blockState = tall ? Blocks.f_50038_.m_49966_() : Blocks.f_50037_.m_49966_();
            if (blockState.m_60710_(world, blockPos)) {
                if (tall) {
                    // The upper half is the same block with TallSeagrassBlock.f_154740_ set to
                    // DoubleBlockHalf.UPPER; both halves are written together or not at all, so no
                    // lone half is left behind.
                    BlockState blockState1 = blockState.m_61124_(TallSeagrassBlock.f_154740_, DoubleBlockHalf.UPPER);
                    BlockPos blockPos1 = blockPos.m_7494_();
                    if (world.m_8055_(blockPos1).m_60713_(Blocks.f_49990_)) {
                        world.m_7731_(blockPos, blockState, 2);
                        world.m_7731_(blockPos1, blockState1, 2);
                    }
                } else {
                    world.m_7731_(blockPos, blockState, 2);
                }

                // flag is set once m_60710_ passes, even when the tall plant was skipped because
                // the block above was not f_49990_, so true does not always mean a block was
                // written.
                flag = true;
            }
        }

        return flag;
    }
}
