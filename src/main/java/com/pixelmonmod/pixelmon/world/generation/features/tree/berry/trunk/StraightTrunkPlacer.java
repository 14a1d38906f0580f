/*
 * Builds a plain vertical trunk pFreeTreeHeight blocks tall and attaches foliage directly above
 * it. Unlike the other two placers here, it reports the type supplied through TrunkRegistration
 * instead of a stock constant.
 */
package com.pixelmonmod.pixelmon.world.generation.features.tree.berry.trunk;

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

public class StraightTrunkPlacer extends TrunkPlacer {
    public static final Codec<StraightTrunkPlacer> CODEC = RecordCodecBuilder.create(
            trunkPlacerInstance -> m_70305_(trunkPlacerInstance).apply(trunkPlacerInstance, StraightTrunkPlacer::new)
    );

    public StraightTrunkPlacer(int pBaseHeight, int pHeightRandA, int pHeightRandB) {
        super(pBaseHeight, pHeightRandA, pHeightRandB);
    }

    /**
     * Resolves the type through TrunkRegistration on each call, so the registered entry must exist
     * by the time this is asked.
     */
    @Override
    protected TrunkPlacerType<?> m_7362_() {
        return TrunkRegistration.STRAIGHT_TRUNK_PLACER.get();
    }

    @Override
    public List<FoliagePlacer.FoliageAttachment> m_213934_(LevelSimulatedReader pLevel, BiConsumer<BlockPos, BlockState> pBlockSetter, RandomSource pRandom, int pFreeTreeHeight, BlockPos pPos, TreeConfiguration pConfig) {
        for(int i = 0; i < 2; i++) {
            // Covers offsets 0 to pFreeTreeHeight-1. For example, pFreeTreeHeight 5 places at
            // heights 0 to 4, and foliage goes at 5. A value of 0 or less places nothing but still
            // returns an attachment at pPos.
            for (int j = 0; j < pFreeTreeHeight; ++j) {
                this.m_226187_(pLevel, pBlockSetter, pRandom, pPos.m_6630_(j), pConfig);
            }
        }
        return ImmutableList.of(new FoliagePlacer.FoliageAttachment(pPos.m_6630_(pFreeTreeHeight), 0, false));
    }
}
