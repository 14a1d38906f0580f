package com.pixelmonmod.pixelmon.world.generation.features.tree.berry.trunk;

import com.google.common.collect.ImmutableList;
import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import com.pixelmonmod.pixelmon.blocks.ultraspace.LogBlock;

import java.util.List;
import java.util.function.BiConsumer;

import javax.annotation.Nonnull;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.LevelSimulatedReader;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.feature.TreeFeature;
import net.minecraft.world.level.levelgen.feature.configurations.TreeConfiguration;
import net.minecraft.world.level.levelgen.feature.foliageplacers.FoliagePlacer;
import net.minecraft.world.level.levelgen.feature.trunkplacers.TrunkPlacer;
import net.minecraft.world.level.levelgen.feature.trunkplacers.TrunkPlacerType;

/**
 * Trunk placer that builds a straight column 13 logs tall on a three-block base, with two rings of
 * sideways support logs around it.
 */
public class LanakilaTypeCLogPlacer extends TrunkPlacer {

    /**
     * The codec reference for {@link LanakilaTypeCLogPlacer}.
     */
    public static final Codec<LanakilaTypeCLogPlacer> CODEC = RecordCodecBuilder.create(instance ->
            m_70305_(instance).apply(instance, LanakilaTypeCLogPlacer::new));

    /**
     * A trunk placer instance that places logs in specific positions.
     *
     * @param baseHeight The trunks base height.
     * @param heightRandA The first variation in height for the trunk.
     * @param heightRandB The second variation in height for the trunk.
     */
    public LanakilaTypeCLogPlacer(final int baseHeight, final int heightRandA, final int heightRandB) {
        super(baseHeight, heightRandA, heightRandB);
    }

    /**
     * Creates a trunk placer with a base height of 13 and no height variation.
     */
    public LanakilaTypeCLogPlacer() { this(13, 0, 0); }

    @Nonnull
    @Override
    protected TrunkPlacerType<?> m_7362_() {
        // This returns the same vanilla placer type as the other trunk placers, not a type tied to
        // this class's codec.
        return TrunkPlacerType.f_70319_;
    }

    @Nonnull
    @Override
    public List<FoliagePlacer.FoliageAttachment> m_213934_(
            @Nonnull LevelSimulatedReader level,
            @Nonnull BiConsumer<BlockPos, BlockState> setter,
            @Nonnull RandomSource random,
            int height, @Nonnull BlockPos blockPos,
            @Nonnull TreeConfiguration config) {


        /* Creates the trunk of the tree. */
        m_226187_(level, setter, random, blockPos, config);
        // Together with the origin, these make a four-log footprint: the origin, (1, 0, 0), (0, 0,
        // 1) and (-1, 0, -1).
        m_226187_(level, setter, random, blockPos.m_7918_(1, 0,0), config);
        m_226187_(level, setter, random, blockPos.m_7918_(0, 0,1), config);
        m_226187_(level, setter, random, blockPos.m_7918_(-1, 0,-1), config);
        BlockPos current = blockPos;
        // Twelve steps up from the origin give a column from y 0 to y 12, which is 13 logs and
        // matches the default base height. Unlike the foliage attachment, this loop does not
        // follow the height argument.
        for(int i = 0; i < 12; i++ ) {
            current = current.m_7494_();
            m_226187_(level, setter, random, current, config);
        }
        /* Creates the support logs around the trunk. */
        placeLogAxisX(level, setter, random, blockPos.m_7918_(1, 4,0), config);
        // Each support log is placed only if the spot is free, so these never overwrite a block
        // the trunk has already placed. They are all turned to the X axis whatever side of the
        // trunk they are on.
        placeLogAxisX(level, setter, random, blockPos.m_7918_(-1, 4,0), config);
        placeLogAxisX(level, setter, random, blockPos.m_7918_(0, 4,1), config);
        placeLogAxisX(level, setter, random, blockPos.m_7918_(0, 4,-1), config);

        // The second ring, at y 6, uses the four diagonal neighbours, where the first ring used
        // the four straight ones.
        placeLogAxisX(level, setter, random, blockPos.m_7918_(1, 6,1), config);
        placeLogAxisX(level, setter, random, blockPos.m_7918_(-1, 6,1), config);
        placeLogAxisX(level, setter, random, blockPos.m_7918_(-1, 6,-1), config);
        placeLogAxisX(level, setter, random, blockPos.m_7918_(1, 6,-1), config);

        // Foliage attaches at the origin raised by height. This is y 13 with the default of 13,
        // directly above the last log at y 12.
        return ImmutableList.of(new FoliagePlacer.FoliageAttachment(blockPos.m_6630_(height),  0, false));

    }

    /**
     * Places a log aligned on the X axis if the position is free.
     *
     * @param world The world to generate the blocks in.
     * @param setBlockFunction The function that sets the blocks.
     * @param random The random source used to pick the log state.
     * @param blockpos The position to place the blocks.
     * @param config The config for the {@link TreeFeature}.
     * @return Whether the log was created.
     */
    protected static boolean placeLogAxisX(
            @Nonnull LevelSimulatedReader world,
            @Nonnull BiConsumer<BlockPos, BlockState> setBlockFunction,
            @Nonnull RandomSource random, BlockPos blockpos,
            @Nonnull TreeConfiguration config) {

        // Placement is skipped when the position check fails, and the caller gets false. No block
        // is set in that case.
        if (TreeFeature.m_67272_(world, blockpos)) {
            // The log state comes from the configured trunk provider, so its type can vary with
            // the random source. Only its axis is then forced to X.
            setBlockFunction.accept(blockpos, config.f_68185_.m_213972_(random, blockpos).m_61124_(LogBlock.f_55923_, Direction.Axis.X));
            return true;
        } else {
            return false;
        }
    }

}
