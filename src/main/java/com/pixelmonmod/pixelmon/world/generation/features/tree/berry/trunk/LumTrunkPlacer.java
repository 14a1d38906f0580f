/*
 * Builds a short, bent trunk from five fixed positions. There is a two-block column at the start,
 * then a three-block column one step toward -x that begins level with the first column's second
 * block. The foliage attachment is placed straight above the start, at pFreeTreeHeight.
 */
package com.pixelmonmod.pixelmon.world.generation.features.tree.berry.trunk;

import com.google.common.collect.ImmutableList;
import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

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

public class LumTrunkPlacer extends TrunkPlacer {
    public static final Codec<LumTrunkPlacer> CODEC = RecordCodecBuilder.create(trunkPlacerInstance ->
            m_70305_(trunkPlacerInstance).apply(trunkPlacerInstance, LumTrunkPlacer::new)
    );

    public LumTrunkPlacer(int pBaseHeight, int pHeightRandA, int pHeightRandB) {
        super(pBaseHeight, pHeightRandA, pHeightRandB);
    }

    /**
     * Defaults to a base height of 4 with no random range. This only reaches the parent class,
     * because the five block positions below are fixed.
     */
    public LumTrunkPlacer() {
        this(4,0 , 0);
    }

    @Override
    protected TrunkPlacerType<?> m_7362_() {
        return TrunkPlacerType.f_70319_;
    }

    @Override
    public List<FoliagePlacer.FoliageAttachment> m_213934_(LevelSimulatedReader pLevel, BiConsumer<BlockPos, BlockState> pBlockSetter, RandomSource pRandom, int pFreeTreeHeight, BlockPos pPos, TreeConfiguration pConfig) {
        m_226187_(pLevel, pBlockSetter, pRandom, pPos, pConfig);
        m_226187_(pLevel, pBlockSetter, pRandom, pPos.m_7494_(), pConfig);
        // The shifted column starts from the first column's second block, moved -1 on x, so the
        // two sit side by side on layer 1. The next two calls stack on that shifted position.
        m_226187_(pLevel, pBlockSetter, pRandom, pPos.m_7494_().m_7918_(-1, 0, 0), pConfig);
        m_226187_(pLevel, pBlockSetter, pRandom, pPos.m_7494_().m_7918_(-1, 0, 0).m_7494_(), pConfig);
            m_226187_(pLevel, pBlockSetter, pRandom, pPos.m_7494_().m_7918_(-1, 0, 0).m_7494_().m_7494_(), pConfig);
        // The attachment uses the original x and z, not the shifted column, and its height comes
        // from pFreeTreeHeight rather than from the fixed block count.
        return ImmutableList.of(new FoliagePlacer.FoliageAttachment(pPos.m_6630_(pFreeTreeHeight), 0, false));
    }

}
