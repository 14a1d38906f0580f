/*
 * Builds a single log column for an Ultra Ginkgo tree, plus one side log on each side near the
 * top, and tells the foliage placer where to put three leaf clusters. The codec rebuilds the
 * placer from the three shared height fields. The type method ties the placer to its registered
 * type. The placing method writes every log through the caller's block setter and returns the
 * attachment points.
 */
package com.pixelmonmod.pixelmon.world.dimension.ultraspace.tree;

import com.google.common.collect.ImmutableList;
import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import com.pixelmonmod.pixelmon.world.generation.TrunkRegistration;

import java.util.List;
import java.util.function.BiConsumer;

import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.LevelSimulatedReader;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.feature.configurations.TreeConfiguration;
import net.minecraft.world.level.levelgen.feature.foliageplacers.FoliagePlacer;
import net.minecraft.world.level.levelgen.feature.trunkplacers.TrunkPlacer;
import net.minecraft.world.level.levelgen.feature.trunkplacers.TrunkPlacerType;

/**
 * Trunk of the Ultra Ginkgo: one log column with a short branch to each side near the top.
 */
public class GinkgoFancyTrunkPlacer extends TrunkPlacer {

    /**
     * The shared trunk height fields decoded by m_70305_ go, in order, to the constructor that
     * takes three ints.
     */
    public static final Codec<GinkgoFancyTrunkPlacer> CODEC = RecordCodecBuilder.create(
            instance -> m_70305_(instance).apply(instance, GinkgoFancyTrunkPlacer::new)
    );

    public GinkgoFancyTrunkPlacer(int pBaseHeight, int pHeightRandA, int pHeightRandB) {
        super(pBaseHeight, pHeightRandA, pHeightRandB);
    }

    @Override
    protected TrunkPlacerType<?> m_7362_() {
        return TrunkRegistration.GINKGO.get();
    }

    @Override
    public List<FoliagePlacer.FoliageAttachment> m_213934_(LevelSimulatedReader pLevel, BiConsumer<BlockPos, BlockState> pBlockSetter, RandomSource pRandom, int pFreeTreeHeight, BlockPos pPos, TreeConfiguration pConfig) {
        for (int y = 0; y < pFreeTreeHeight; ++y) {
            this.m_226187_(pLevel, pBlockSetter, pRandom, pPos.m_6630_(y), pConfig);
        }
        // Two short branches near the top carry their own leaves.
        BlockPos branch = pPos.m_6630_(Math.max(1, pFreeTreeHeight - 2));
        // The branch level is pFreeTreeHeight - 2 up from the base, but at least 1. For example,
        // height 6 gives level 4, while height 2 or 1 gives level 1. Side logs go at x+1 and x-1
        // of that level.
        this.m_226187_(pLevel, pBlockSetter, pRandom, branch.m_7918_(1, 0, 0), pConfig);
        this.m_226187_(pLevel, pBlockSetter, pRandom, branch.m_7918_(-1, 0, 0), pConfig);
        // The top cluster sits pFreeTreeHeight up with radius offset 0. Each branch cluster sits
        // one above its side log with offset -1, so it comes out smaller. Passing false marks none
        // of them as a two-wide trunk.
        return ImmutableList.of(new FoliagePlacer.FoliageAttachment(pPos.m_6630_(pFreeTreeHeight), 0, false),
                new FoliagePlacer.FoliageAttachment(branch.m_7918_(1, 1, 0), -1, false),
                new FoliagePlacer.FoliageAttachment(branch.m_7918_(-1, 1, 0), -1, false));
    }
}
