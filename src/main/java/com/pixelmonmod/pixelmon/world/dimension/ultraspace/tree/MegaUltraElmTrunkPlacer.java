/*
 * Builds a two by two log trunk for the big Ultra Elm and returns one foliage point on top of it.
 * The codec feeds the three shared height fields to the constructor. The type method links the
 * placer to TrunkRegistration.ULTRA_ELM.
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
 * Trunk of the big Ultra Elm: a two by two column of logs.
 */
public class MegaUltraElmTrunkPlacer extends TrunkPlacer {

    public static final Codec<MegaUltraElmTrunkPlacer> CODEC = RecordCodecBuilder.create(
            instance -> m_70305_(instance).apply(instance, MegaUltraElmTrunkPlacer::new)
    );

    public MegaUltraElmTrunkPlacer(int pBaseHeight, int pHeightRandA, int pHeightRandB) {
        super(pBaseHeight, pHeightRandA, pHeightRandB);
    }

    @Override
    protected TrunkPlacerType<?> m_7362_() {
        return TrunkRegistration.ULTRA_ELM.get();
    }

    @Override
    public List<FoliagePlacer.FoliageAttachment> m_213934_(LevelSimulatedReader pLevel, BiConsumer<BlockPos, BlockState> pBlockSetter, RandomSource pRandom, int pFreeTreeHeight, BlockPos pPos, TreeConfiguration pConfig) {
        // Each of the pFreeTreeHeight layers gets four logs: at the base offset and at +1 on x, on
        // z and on both. A height of 5 therefore places 20 logs, each through m_226187_ with the
        // caller's setter.
        for (int y = 0; y < pFreeTreeHeight; ++y) {
            BlockPos layer = pPos.m_6630_(y);
            this.m_226187_(pLevel, pBlockSetter, pRandom, layer, pConfig);
            this.m_226187_(pLevel, pBlockSetter, pRandom, layer.m_7918_(1, 0, 0), pConfig);
            this.m_226187_(pLevel, pBlockSetter, pRandom, layer.m_7918_(0, 0, 1), pConfig);
            this.m_226187_(pLevel, pBlockSetter, pRandom, layer.m_7918_(1, 0, 1), pConfig);
        }
        // A single attachment sits pFreeTreeHeight above the base with radius offset 0. Passing
        // true marks the trunk as two wide, so the foliage is laid out over the 2x2 column rather
        // than one block.
        return ImmutableList.of(new FoliagePlacer.FoliageAttachment(pPos.m_6630_(pFreeTreeHeight), 0, true));
    }
}
