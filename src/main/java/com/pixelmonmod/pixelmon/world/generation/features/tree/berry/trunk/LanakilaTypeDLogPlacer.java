/*
 * Builds one fixed trunk shape for a tree feature. m_213934_ places logs through m_226187_ at
 * hard-coded offsets from a position it walks layer by layer with m_7494_, then adds branch logs
 * with explicit axes through placeLogAxis. The walk reassigns the blockPos parameter, so each
 * offset after a reassignment is relative to the latest layer, and the returned foliage attachment
 * comes from the last walked position. The random source and tree configuration are passed
 * unchanged to every placement, so the log states come from the configuration.
 */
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
 * Holds no state of its own beyond what the superclass constructor receives; every placed position
 * is a constant inside m_213934_.
 */
public class LanakilaTypeDLogPlacer extends TrunkPlacer {

    /**
     * The codec reference for {@link LanakilaTypeDLogPlacer}.
     */
    public static final Codec<LanakilaTypeDLogPlacer> CODEC = RecordCodecBuilder.create(instance ->
            m_70305_(instance).apply(instance, LanakilaTypeDLogPlacer::new));

    /**
     * A trunk placer instance that places logs in specific positions.
     *
     * @param baseHeight The trunks base height.
     * @param heightRandA The first variation in height for the trunk.
     * @param heightRandB The second variation in height for the trunk.
     */
    public LanakilaTypeDLogPlacer(final int baseHeight, final int heightRandA, final int heightRandB) {
        // The three values go straight to the superclass; the no-argument constructor passes 20, 0
        // and 0.
        super(baseHeight, heightRandA, heightRandB);
    }

    /**
     * Creates a trunk placer with a base height of 20 and no height variation.
     */
    public LanakilaTypeDLogPlacer() { this(20, 0, 0); }

    /**
     * Returns the same f_70319_ value as the other trunk placers in this package.
     */
    @Nonnull
    @Override
    protected TrunkPlacerType<?> m_7362_() {
        return TrunkPlacerType.f_70319_;
    }

    /**
     * The height argument is never read, so every call produces the same trunk and the same
     * attachment offset, whatever base height the constructor received.
     */
    @Nonnull
    @Override
    public List<FoliagePlacer.FoliageAttachment> m_213934_(
            @Nonnull LevelSimulatedReader level,
            @Nonnull BiConsumer<BlockPos, BlockState> setter,
            @Nonnull RandomSource random,
            int height, @Nonnull BlockPos blockPos,
            @Nonnull TreeConfiguration config) {


        /* Creates the trunk of the tree. */

        //Root System
        m_226187_(level, setter, random, blockPos.m_7918_(1, 0,0), config);
        // All six root calls use the unmodified input position: four side neighbours plus the two
        // diagonal corners (1,0,-1) and (-1,0,1).
        m_226187_(level, setter, random, blockPos.m_7918_(-1, 0,0), config);
        m_226187_(level, setter, random, blockPos.m_7918_(0, 0,1), config);
        m_226187_(level, setter, random, blockPos.m_7918_(0, 0,-1), config);
        m_226187_(level, setter, random, blockPos.m_7918_(1, 0,-1), config);
        m_226187_(level, setter, random, blockPos.m_7918_(-1, 0,1), config);

        //Main Trunk
        blockPos = blockPos.m_7494_();
        // From here blockPos has been reassigned by m_7494_, so offsets are taken from the new
        // layer; this layer has five offsets, the next two have three, then two.
        m_226187_(level, setter, random, blockPos.m_7918_(1, 0,0), config);
        m_226187_(level, setter, random, blockPos.m_7918_(-1, 0,0), config);
        m_226187_(level, setter, random, blockPos.m_7918_(0, 0,1), config);
        m_226187_(level, setter, random, blockPos.m_7918_(0, 0,-1), config);
        m_226187_(level, setter, random, blockPos.m_7918_(-1, 0,1), config);

        blockPos = blockPos.m_7494_();
        m_226187_(level, setter, random, blockPos.m_7918_(-1, 0,0), config);
        m_226187_(level, setter, random, blockPos.m_7918_(0, 0,-1), config);
        m_226187_(level, setter, random, blockPos.m_7918_(0, 0,1), config);

        blockPos = blockPos.m_7494_();
        m_226187_(level, setter, random, blockPos.m_7918_(-1, 0,0), config);
        m_226187_(level, setter, random, blockPos.m_7918_(0, 0,-1), config);
        m_226187_(level, setter, random, blockPos.m_7918_(0, 0,1), config);

        blockPos = blockPos.m_7494_();
        m_226187_(level, setter, random, blockPos.m_7918_(0, 0,-1), config);
        m_226187_(level, setter, random, blockPos.m_7918_(0, 0,1), config);

        blockPos = blockPos.m_7494_();
        m_226187_(level, setter, random, blockPos.m_7918_(0, 0,-1), config);
        m_226187_(level, setter, random, blockPos.m_7918_(0, 0,1), config);
        // First layer that calls m_226187_ on the walked position itself; every layer before this
        // one fills only neighbouring offsets.
        m_226187_(level, setter, random, blockPos, config);

        blockPos = blockPos.m_7494_();
        m_226187_(level, setter, random, blockPos.m_7918_(0, 0,1), config);
        m_226187_(level, setter, random, blockPos, config);

        blockPos = blockPos.m_7494_();
        m_226187_(level, setter, random, blockPos.m_7918_(0, 0,1), config);
        m_226187_(level, setter, random, blockPos, config);

        // Seven single-log layers follow, each reassigning blockPos before placing; by the end of
        // them blockPos has been reassigned 13 times.
        blockPos = blockPos.m_7494_();
        m_226187_(level, setter, random, blockPos, config);

        blockPos = blockPos.m_7494_();
        m_226187_(level, setter, random, blockPos, config);

        blockPos = blockPos.m_7494_();
        m_226187_(level, setter, random, blockPos, config);

        blockPos = blockPos.m_7494_();
        m_226187_(level, setter, random, blockPos, config);

        blockPos = blockPos.m_7494_();
        m_226187_(level, setter, random, blockPos, config);

        blockPos = blockPos.m_7494_();
        m_226187_(level, setter, random, blockPos, config);

        //Main branches
        placeLogAxis(level, setter, random, blockPos.m_7918_(0, 0,1), config, Direction.Axis.Z);
        // Branch logs use placeLogAxis so their axis is set explicitly: Z for the offsets (0,0,±1)
        // and (0,0,±2), X for the x-offsets below.
        placeLogAxis(level, setter, random, blockPos.m_7918_(0, 0,2), config, Direction.Axis.Z);
        placeLogAxis(level, setter, random, blockPos.m_7918_(0, 0,-1), config, Direction.Axis.Z);
        placeLogAxis(level, setter, random, blockPos.m_7918_(0, 0,-2), config, Direction.Axis.Z);
        // Reassigning here puts the X-axis arm on the next layer rather than the same one as the
        // Z-axis arm, so the two arms cross at different levels.
        blockPos = blockPos.m_7494_();
        m_226187_(level, setter, random, blockPos, config);

        placeLogAxis(level, setter, random, blockPos.m_7918_(-1, 0,0), config, Direction.Axis.X);
        placeLogAxis(level, setter, random, blockPos.m_7918_(-2, 0,0), config, Direction.Axis.X);
        placeLogAxis(level, setter, random, blockPos.m_7918_(1, 0,0), config, Direction.Axis.X);
        placeLogAxis(level, setter, random, blockPos.m_7918_(2, 0,0), config, Direction.Axis.X);
        m_226187_(level, setter, random, blockPos, config);

        blockPos = blockPos.m_7494_();
        m_226187_(level, setter, random, blockPos, config);
        // A shorter Z-axis pair, one block each side, on the layer after the X-axis arm.
        placeLogAxis(level, setter, random, blockPos.m_7918_(0, 0,1), config, Direction.Axis.Z);
        placeLogAxis(level, setter, random, blockPos.m_7918_(0, 0,-1), config, Direction.Axis.Z);

        blockPos = blockPos.m_7494_();
        m_226187_(level, setter, random, blockPos, config);
        blockPos = blockPos.m_7494_();
        m_226187_(level, setter, random, blockPos, config);

        // Single X-axis logs on each side, two layers after the short Z-axis pair.
        placeLogAxis(level, setter, random, blockPos.m_7918_(1, 0,0), config, Direction.Axis.X);
        placeLogAxis(level, setter, random, blockPos.m_7918_(-1, 0,0), config, Direction.Axis.X);

        // Three more single-log layers bring the total number of blockPos reassignments to 20.
        blockPos = blockPos.m_7494_();
        m_226187_(level, setter, random, blockPos, config);
        blockPos = blockPos.m_7494_();
        m_226187_(level, setter, random, blockPos, config);
        blockPos = blockPos.m_7494_();
        m_226187_(level, setter, random, blockPos, config);


        // The attachment is one more m_7494_ step beyond the last trunk log, with 0 and false as
        // its other arguments; height plays no part.
        return ImmutableList.of(new FoliagePlacer.FoliageAttachment(blockPos.m_7494_(),  0, false));

    }

    /**
     * Places a log aligned on the given axis if the position is free.
     *
     * @param world The world to generate the blocks in.
     * @param setBlockFunction The function that sets the blocks.
     * @param random The random source used to pick the log state.
     * @param blockpos The position to place the blocks.
     * @param config The config for the {@link TreeFeature}.
     * @param axis The axis to create a log.
     * @return Whether the log was created.
     */
    protected static boolean placeLogAxis(
            @Nonnull LevelSimulatedReader world,
            @Nonnull BiConsumer<BlockPos, BlockState> setBlockFunction,
            @Nonnull RandomSource random, BlockPos blockpos,
            @Nonnull TreeConfiguration config,
            @Nonnull Direction.Axis axis) {

        // Only when m_67272_ accepts the position does the setter run; otherwise nothing is
        // written and false is returned, a result that every call in m_213934_ discards.
        if (TreeFeature.m_67272_(world, blockpos)) {
            // The state is picked by config.f_68185_ using the same random source and position,
            // then its LogBlock.f_55923_ property is set to the given axis.
            setBlockFunction.accept(blockpos, config.f_68185_.m_213972_(random, blockpos).m_61124_(LogBlock.f_55923_, axis));
            return true;
        } else {
            return false;
        }
    }
}
