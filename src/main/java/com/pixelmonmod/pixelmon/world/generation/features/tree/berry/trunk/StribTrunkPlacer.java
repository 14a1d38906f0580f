/*
 * Builds a fixed trunk shape for a tree feature. m_213934_ calls m_226187_ at seven positions
 * reached from pPos through m_7494_ and m_7918_ chains, then returns one foliage attachment. CODEC
 * rebuilds an instance from the three integers read by m_70305_, and the constructors pass those
 * same integers to TrunkPlacer.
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

public class StribTrunkPlacer extends TrunkPlacer
{
    /**
     * The lambda takes the three values in the order m_70305_ supplies them and hands them to the
     * three-argument constructor unchanged.
     */
    public static final Codec<StribTrunkPlacer> CODEC = RecordCodecBuilder.create(
            instance -> m_70305_(instance)
                    .apply(instance, (base, randA, randB) ->
                            new StribTrunkPlacer(base, randA, randB)));

    public StribTrunkPlacer(int baseHeight, int heightRandA, int heightRandB)
    {
        super(baseHeight, heightRandA, heightRandB);
    }

    public StribTrunkPlacer()
    {
        this(4, 0, 0);
    }

    /**
     * Returns TrunkPlacerType.f_70319_, the same value TougaTrunkPlacer returns.
     */
    @Override
    protected TrunkPlacerType<?> m_7362_()
    {
        return TrunkPlacerType.f_70319_;
    }

    @Override
    public List<FoliagePlacer.FoliageAttachment> m_213934_(LevelSimulatedReader pLevel, BiConsumer<BlockPos, BlockState> pBlockSetter, RandomSource pRandom, int pFreeTreeHeight, BlockPos pPos, TreeConfiguration pConfig)
    {
        // None of the seven m_226187_ positions uses pFreeTreeHeight. Each one is pPos itself, or
        // pPos.m_7494_() with an m_7918_ x argument of -1, 0 or +1, followed by at most two more
        // m_7494_ calls. The shape therefore stays the same whatever pFreeTreeHeight is passed in.
        m_226187_(pLevel, pBlockSetter, pRandom, pPos, pConfig);
        m_226187_(pLevel, pBlockSetter, pRandom, pPos.m_7494_(), pConfig);
        m_226187_(pLevel, pBlockSetter, pRandom, pPos.m_7494_().m_7918_(-1, 0, 0), pConfig);
        m_226187_(pLevel, pBlockSetter, pRandom, pPos.m_7494_().m_7918_(1, 0, 0), pConfig);
        m_226187_(pLevel, pBlockSetter, pRandom, pPos.m_7494_().m_7918_(-1, 0, 0).m_7494_(), pConfig);
        m_226187_(pLevel, pBlockSetter, pRandom, pPos.m_7494_().m_7918_(1, 0, 0).m_7494_(), pConfig);
        m_226187_(pLevel, pBlockSetter, pRandom, pPos.m_7494_().m_7918_(1, 0, 0).m_7494_().m_7494_(), pConfig);
        // Only the attachment depends on pFreeTreeHeight. It is placed at
        // pPos.m_6630_(pFreeTreeHeight) with the integer argument 0 and the flag false, and it is
        // the only element of the returned immutable list.
        return ImmutableList.of(
                new FoliagePlacer.FoliageAttachment(pPos.m_6630_(pFreeTreeHeight), 0, false));
    }
}
