/*
 * Places a fixed trunk of seven m_226187_ calls around pPos and returns one foliage attachment.
 * The positions are the same set StribTrunkPlacer uses, visited in a different order. CODEC and
 * the constructors pass the three height integers through to TrunkPlacer.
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

public class TougaTrunkPlacer extends TrunkPlacer
{
    /**
     * Builds the placer from the three integers that m_70305_ decodes, keeping their order for the
     * three-argument constructor.
     */
    public static final Codec<TougaTrunkPlacer> CODEC = RecordCodecBuilder.create(
            instance -> m_70305_(instance)
                    .apply(instance, (base, randA, randB) ->
                            new TougaTrunkPlacer(base, randA, randB)));

    public TougaTrunkPlacer(int baseHeight, int heightRandA, int heightRandB)
    {
        super(baseHeight, heightRandA, heightRandB);
    }

    /**
     * The no-argument form supplies a base value of 4, with both of the other two arguments set to
     * 0.
     */
    public TougaTrunkPlacer()
    {
        this(4, 0, 0);
    }

    /**
     * Shares TrunkPlacerType.f_70319_ with StribTrunkPlacer rather than having a type of its own.
     */
    @Override
    protected TrunkPlacerType<?> m_7362_()
    {
        return TrunkPlacerType.f_70319_;
    }

    @Override
    public List<FoliagePlacer.FoliageAttachment> m_213934_(LevelSimulatedReader pLevel, BiConsumer<BlockPos, BlockState> pBlockSetter, RandomSource pRandom, int pFreeTreeHeight, BlockPos pPos, TreeConfiguration pConfig)
    {
        // After pPos and pPos.m_7494_(), the calls finish the +1 x column, up to two m_7494_ steps
        // above it, before the -1 x column, which gets only one. The resulting set of positions
        // matches StribTrunkPlacer, and none of the positions reads pFreeTreeHeight.
        m_226187_(pLevel, pBlockSetter, pRandom, pPos, pConfig);
        m_226187_(pLevel, pBlockSetter, pRandom, pPos.m_7494_(), pConfig);
        m_226187_(pLevel, pBlockSetter, pRandom, pPos.m_7494_().m_7918_(1, 0, 0), pConfig);
        m_226187_(pLevel, pBlockSetter, pRandom, pPos.m_7494_().m_7918_(1, 0, 0).m_7494_(), pConfig);
        m_226187_(pLevel, pBlockSetter, pRandom, pPos.m_7494_().m_7918_(1, 0, 0).m_7494_().m_7494_(), pConfig);
        m_226187_(pLevel, pBlockSetter, pRandom, pPos.m_7494_().m_7918_(-1, 0, 0), pConfig);
        m_226187_(pLevel, pBlockSetter, pRandom, pPos.m_7494_().m_7918_(-1, 0, 0).m_7494_(), pConfig);
        // The single attachment sits at pPos.m_6630_(pFreeTreeHeight), with 0 and false as its
        // remaining arguments.
        return ImmutableList.of(
                new FoliagePlacer.FoliageAttachment(pPos.m_6630_(pFreeTreeHeight), 0, false));
    }
}
