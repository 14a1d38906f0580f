/*
 * Builds a fixed, hand-laid trunk for a large tree and returns one foliage attachment at its top.
 * The trunk has a broad footprint at the base, a narrowing central column, and rings of horizontal
 * branches at set heights. Every block position is a literal offset from the starting position.
 * Each `pPos = pPos.m_7494_()` step starts the next layer, and pFreeTreeHeight is never read, so
 * the shape and height come out the same every time. Plain positions go through the inherited
 * m_226187_. Branch positions go through placeLogAxis, so the block carries an X or Z axis. The
 * codec and both constructors only forward three height integers to TrunkPlacer.
 */
package com.pixelmonmod.pixelmon.world.generation.features.tree.berry.trunk;

import com.google.common.collect.ImmutableList;
import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import com.pixelmonmod.pixelmon.blocks.ultraspace.LogBlock;

import java.util.List;
import java.util.function.BiConsumer;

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

public class LanakilaTypeELogPlacer extends TrunkPlacer {
    /**
     * The codec covers only the three integers that m_70305_ reads. Decoding rebuilds the placer
     * through the three-int constructor, so this class keeps no other state.
     */
    public static final Codec<LanakilaTypeELogPlacer> CODEC = RecordCodecBuilder.create(trunkPlacerInstance ->
            m_70305_(trunkPlacerInstance).apply(trunkPlacerInstance, LanakilaTypeELogPlacer::new)
    );

    public LanakilaTypeELogPlacer(int pBaseHeight, int pHeightRandA, int pHeightRandB) {
        super(pBaseHeight, pHeightRandA, pHeightRandB);
    }

    /**
     * Defaults to a base height of 22 with no random range. The layout below makes 22 m_7494_
     * steps from the start to the foliage attachment. It reaches that count on its own and never
     * reads these heights.
     */
    public LanakilaTypeELogPlacer() {
        this(22,0 , 0);
    }

    /**
     * Returns the stock TrunkPlacerType constant f_70319_, the same one LumTrunkPlacer returns,
     * rather than a type registered for this class.
     */
    @Override
    protected TrunkPlacerType<?> m_7362_() {
        return TrunkPlacerType.f_70319_;
    }

    /**
     * Walks 22 layers of blocks upward from pPos in a fixed order and returns the single
     * attachment above the last one. The order matters only through pPos, which is reassigned at
     * each layer step, so an offset moved to a different layer changes its height.
     */
    @Override
    public List<FoliagePlacer.FoliageAttachment> m_213934_(LevelSimulatedReader pLevel, BiConsumer<BlockPos, BlockState> pBlockSetter, RandomSource pRandom, int pFreeTreeHeight, BlockPos pPos, TreeConfiguration pConfig) {
        // Layer 0 (base): eleven offsets spread from -2 to +2 on both x and z around the origin,
        // forming the flared foot of the trunk.
        m_226187_(pLevel, pBlockSetter, pRandom, pPos.m_7918_(2, 0, 2), pConfig);
        m_226187_(pLevel, pBlockSetter, pRandom, pPos.m_7918_(2, 0, 1), pConfig);
        m_226187_(pLevel, pBlockSetter, pRandom, pPos.m_7918_(1, 0, 2), pConfig);
        m_226187_(pLevel, pBlockSetter, pRandom, pPos.m_7918_(1, 0, 1), pConfig);
        m_226187_(pLevel, pBlockSetter, pRandom, pPos.m_7918_(1, 0, -1), pConfig);
        m_226187_(pLevel, pBlockSetter, pRandom, pPos.m_7918_(1, 0, -2), pConfig);

        m_226187_(pLevel, pBlockSetter, pRandom, pPos.m_7918_(0, 0, -1), pConfig);
        m_226187_(pLevel, pBlockSetter, pRandom, pPos.m_7918_(0, 0, 0), pConfig);
        m_226187_(pLevel, pBlockSetter, pRandom, pPos.m_7918_(-1, 0, 1), pConfig);
        m_226187_(pLevel, pBlockSetter, pRandom, pPos.m_7918_(-1, 0, 0), pConfig);
        m_226187_(pLevel, pBlockSetter, pRandom, pPos.m_7918_(-2, 0, -1), pConfig);
        // Layer 1 narrows to the 2x2 block covering x and z offsets 0 and 1.
        pPos = pPos.m_7494_();
        m_226187_(pLevel, pBlockSetter, pRandom, pPos.m_7918_(1, 0, 1), pConfig);
        m_226187_(pLevel, pBlockSetter, pRandom, pPos.m_7918_(1, 0, 0), pConfig);
        m_226187_(pLevel, pBlockSetter, pRandom, pPos.m_7918_(0, 0, 1), pConfig);
        m_226187_(pLevel, pBlockSetter, pRandom, pPos.m_7918_(0, 0, 0), pConfig);
        // Layers 2 and 3 each keep three of those four positions and drop the (1,1) corner,
        // leaving an L-shape around the centre.
        pPos = pPos.m_7494_();
        m_226187_(pLevel, pBlockSetter, pRandom, pPos.m_7918_(1, 0, 0), pConfig);
        m_226187_(pLevel, pBlockSetter, pRandom, pPos.m_7918_(0, 0, 1), pConfig);
        m_226187_(pLevel, pBlockSetter, pRandom, pPos.m_7918_(0, 0, 0), pConfig);

        pPos = pPos.m_7494_();
        m_226187_(pLevel, pBlockSetter, pRandom, pPos.m_7918_(1, 0, 0), pConfig);
        m_226187_(pLevel, pBlockSetter, pRandom, pPos.m_7918_(0, 0, 1), pConfig);
        m_226187_(pLevel, pBlockSetter, pRandom, pPos.m_7918_(0, 0, 0), pConfig);
        // Layer 4 is the centre column plus four isolated points, one in each quadrant, at (4,2),
        // (2,-4), (-4,-2) and (-2,4). Each point is the previous one turned a quarter around the
        // centre.
        pPos = pPos.m_7494_();
        m_226187_(pLevel, pBlockSetter, pRandom, pPos.m_7918_(0, 0, 0), pConfig);
        m_226187_(pLevel, pBlockSetter, pRandom, pPos.m_7918_(4, 0, 2), pConfig);
        m_226187_(pLevel, pBlockSetter, pRandom, pPos.m_7918_(2, 0, -4), pConfig);
        m_226187_(pLevel, pBlockSetter, pRandom, pPos.m_7918_(-4, 0, -2), pConfig);
        m_226187_(pLevel, pBlockSetter, pRandom, pPos.m_7918_(-2, 0, 4), pConfig);
        // Layer 5 has four three-block arms. Each arm leaves the centre one step along an axis,
        // shifts sideways by one, then runs one more step. For example, +x is (1,0), (2,1), (3,1).
        // Blocks on x-running arms get axis X and blocks on z-running arms get axis Z.
        pPos = pPos.m_7494_();
        m_226187_(pLevel, pBlockSetter, pRandom, pPos.m_7918_(0, 0, 0), pConfig);
        placeLogAxis(pLevel, pBlockSetter, pRandom, pPos.m_7918_(1, 0, 0), pConfig, Direction.Axis.X);
        placeLogAxis(pLevel, pBlockSetter, pRandom, pPos.m_7918_(2, 0, 1), pConfig, Direction.Axis.X);
        placeLogAxis(pLevel, pBlockSetter, pRandom, pPos.m_7918_(3, 0, 1), pConfig, Direction.Axis.X);
        placeLogAxis(pLevel, pBlockSetter, pRandom, pPos.m_7918_(-1, 0, 0), pConfig, Direction.Axis.X);
        placeLogAxis(pLevel, pBlockSetter, pRandom, pPos.m_7918_(-2, 0, -1), pConfig, Direction.Axis.X);
        placeLogAxis(pLevel, pBlockSetter, pRandom, pPos.m_7918_(-3, 0, -1), pConfig, Direction.Axis.X);
        placeLogAxis(pLevel, pBlockSetter, pRandom, pPos.m_7918_(0, 0, -1), pConfig, Direction.Axis.Z);
        placeLogAxis(pLevel, pBlockSetter, pRandom, pPos.m_7918_(1, 0, -2), pConfig, Direction.Axis.Z);
        placeLogAxis(pLevel, pBlockSetter, pRandom, pPos.m_7918_(1, 0, -3), pConfig, Direction.Axis.Z);
        placeLogAxis(pLevel, pBlockSetter, pRandom, pPos.m_7918_(0, 0, 1), pConfig, Direction.Axis.Z);
        placeLogAxis(pLevel, pBlockSetter, pRandom, pPos.m_7918_(-1, 0, 2), pConfig, Direction.Axis.Z);
        placeLogAxis(pLevel, pBlockSetter, pRandom, pPos.m_7918_(-1, 0, 3), pConfig, Direction.Axis.Z);
        // Layer 6 repeats the four isolated points of layer 4 turned the other way: (4,-2), (2,4),
        // (-2,-4) and (-4,2).
        pPos = pPos.m_7494_();
        m_226187_(pLevel, pBlockSetter, pRandom, pPos.m_7918_(0, 0, 0), pConfig);
        m_226187_(pLevel, pBlockSetter, pRandom, pPos.m_7918_(4, 0, -2), pConfig);
        m_226187_(pLevel, pBlockSetter, pRandom, pPos.m_7918_(2, 0, 4), pConfig);
        m_226187_(pLevel, pBlockSetter, pRandom, pPos.m_7918_(-2, 0, -4), pConfig);
        m_226187_(pLevel, pBlockSetter, pRandom, pPos.m_7918_(-4, 0, 2), pConfig);
        // Layer 7 mirrors the layer-5 arms to the other side, and each arm gains a fourth block
        // across its tip. For example, +x is (1,0), (2,-1), (3,-1), plus (3,1) on the opposite
        // side. That gives 16 branch blocks.
        pPos = pPos.m_7494_();
        m_226187_(pLevel, pBlockSetter, pRandom, pPos.m_7918_(0, 0, 0), pConfig);
        placeLogAxis(pLevel, pBlockSetter, pRandom, pPos.m_7918_(1, 0, 0), pConfig, Direction.Axis.X);
        placeLogAxis(pLevel, pBlockSetter, pRandom, pPos.m_7918_(2, 0, -1), pConfig, Direction.Axis.X);
        placeLogAxis(pLevel, pBlockSetter, pRandom, pPos.m_7918_(3, 0, -1), pConfig, Direction.Axis.X);
        placeLogAxis(pLevel, pBlockSetter, pRandom, pPos.m_7918_(3, 0, 1), pConfig, Direction.Axis.X);
        placeLogAxis(pLevel, pBlockSetter, pRandom, pPos.m_7918_(-1, 0, 0), pConfig, Direction.Axis.X);
        placeLogAxis(pLevel, pBlockSetter, pRandom, pPos.m_7918_(-2, 0, 1), pConfig, Direction.Axis.X);
        placeLogAxis(pLevel, pBlockSetter, pRandom, pPos.m_7918_(-3, 0, 1), pConfig, Direction.Axis.X);
        placeLogAxis(pLevel, pBlockSetter, pRandom, pPos.m_7918_(-3, 0, -1), pConfig, Direction.Axis.X);
        placeLogAxis(pLevel, pBlockSetter, pRandom, pPos.m_7918_(0, 0, 1), pConfig, Direction.Axis.Z);
        placeLogAxis(pLevel, pBlockSetter, pRandom, pPos.m_7918_(1, 0, 2), pConfig, Direction.Axis.Z);
        placeLogAxis(pLevel, pBlockSetter, pRandom, pPos.m_7918_(1, 0, 3), pConfig, Direction.Axis.Z);
        placeLogAxis(pLevel, pBlockSetter, pRandom, pPos.m_7918_(-1, 0, 3), pConfig, Direction.Axis.Z);
        placeLogAxis(pLevel, pBlockSetter, pRandom, pPos.m_7918_(0, 0, -1), pConfig, Direction.Axis.Z);
        placeLogAxis(pLevel, pBlockSetter, pRandom, pPos.m_7918_(-1, 0, -2), pConfig, Direction.Axis.Z);
        placeLogAxis(pLevel, pBlockSetter, pRandom, pPos.m_7918_(-1, 0, -3), pConfig, Direction.Axis.Z);
        placeLogAxis(pLevel, pBlockSetter, pRandom, pPos.m_7918_(1, 0, -3), pConfig, Direction.Axis.Z);

        // Layer 8 has four diagonal arms. The axis follows the quadrant: arms where x and z share
        // a sign, such as (1,1), (2,1), (3,3), get X. Arms with opposite signs, such as (1,-1),
        // (2,-1), (3,-3), get Z.
        pPos = pPos.m_7494_();
        m_226187_(pLevel, pBlockSetter, pRandom, pPos.m_7918_(0, 0, 0), pConfig);
        placeLogAxis(pLevel, pBlockSetter, pRandom, pPos.m_7918_(1, 0, 1), pConfig, Direction.Axis.X);
        placeLogAxis(pLevel, pBlockSetter, pRandom, pPos.m_7918_(2, 0, 1), pConfig, Direction.Axis.X);
        placeLogAxis(pLevel, pBlockSetter, pRandom, pPos.m_7918_(3, 0, 3), pConfig, Direction.Axis.X);
        placeLogAxis(pLevel, pBlockSetter, pRandom, pPos.m_7918_(-1, 0, -1), pConfig, Direction.Axis.X);
        placeLogAxis(pLevel, pBlockSetter, pRandom, pPos.m_7918_(-2, 0, -1), pConfig, Direction.Axis.X);
        placeLogAxis(pLevel, pBlockSetter, pRandom, pPos.m_7918_(-3, 0, -3), pConfig, Direction.Axis.X);
        placeLogAxis(pLevel, pBlockSetter, pRandom, pPos.m_7918_(1, 0, -1), pConfig, Direction.Axis.Z);
        placeLogAxis(pLevel, pBlockSetter, pRandom, pPos.m_7918_(2, 0, -1), pConfig, Direction.Axis.Z);
        placeLogAxis(pLevel, pBlockSetter, pRandom, pPos.m_7918_(3, 0, -3), pConfig, Direction.Axis.Z);
        placeLogAxis(pLevel, pBlockSetter, pRandom, pPos.m_7918_(-1, 0, 1), pConfig, Direction.Axis.Z);
        placeLogAxis(pLevel, pBlockSetter, pRandom, pPos.m_7918_(-2, 0, 1), pConfig, Direction.Axis.Z);
        placeLogAxis(pLevel, pBlockSetter, pRandom, pPos.m_7918_(-3, 0, 3), pConfig, Direction.Axis.Z);

        // Layer 9 has straight diagonals of length 2 in all four quadrants, using the same rule:
        // same-sign quadrants get X and opposite-sign quadrants get Z.
        pPos = pPos.m_7494_();
        m_226187_(pLevel, pBlockSetter, pRandom, pPos.m_7918_(0, 0, 0), pConfig);
        placeLogAxis(pLevel, pBlockSetter, pRandom, pPos.m_7918_(1, 0, 1), pConfig, Direction.Axis.X);
        placeLogAxis(pLevel, pBlockSetter, pRandom, pPos.m_7918_(2, 0, 2), pConfig, Direction.Axis.X);
        placeLogAxis(pLevel, pBlockSetter, pRandom, pPos.m_7918_(-1, 0, -1), pConfig, Direction.Axis.X);
        placeLogAxis(pLevel, pBlockSetter, pRandom, pPos.m_7918_(-2, 0, -2), pConfig, Direction.Axis.X);
        placeLogAxis(pLevel, pBlockSetter, pRandom, pPos.m_7918_(1, 0, -1), pConfig, Direction.Axis.Z);
        placeLogAxis(pLevel, pBlockSetter, pRandom, pPos.m_7918_(2, 0, -2), pConfig, Direction.Axis.Z);
        placeLogAxis(pLevel, pBlockSetter, pRandom, pPos.m_7918_(-1, 0, 1), pConfig, Direction.Axis.Z);
        placeLogAxis(pLevel, pBlockSetter, pRandom, pPos.m_7918_(-2, 0, 2), pConfig, Direction.Axis.Z);
        // Layer 10 has only four single branch blocks, at distance 3 on the axes, each aligned
        // with the axis it sits on.
        pPos = pPos.m_7494_();
        m_226187_(pLevel, pBlockSetter, pRandom, pPos.m_7918_(0, 0, 0), pConfig);
        placeLogAxis(pLevel, pBlockSetter, pRandom, pPos.m_7918_(3, 0, 0), pConfig, Direction.Axis.X);
        placeLogAxis(pLevel, pBlockSetter, pRandom, pPos.m_7918_(-3, 0, 0), pConfig, Direction.Axis.X);
        placeLogAxis(pLevel, pBlockSetter, pRandom, pPos.m_7918_(0, 0, 3), pConfig, Direction.Axis.Z);
        placeLogAxis(pLevel, pBlockSetter, pRandom, pPos.m_7918_(0, 0, -3), pConfig, Direction.Axis.Z);

        // Layer 11 is a plus-shaped cross with two blocks per arm, the x arms set to X and the z
        // arms set to Z.
        pPos = pPos.m_7494_();
        m_226187_(pLevel, pBlockSetter, pRandom, pPos.m_7918_(0, 0, 0), pConfig);
        placeLogAxis(pLevel, pBlockSetter, pRandom, pPos.m_7918_(1, 0, 0), pConfig, Direction.Axis.X);
        placeLogAxis(pLevel, pBlockSetter, pRandom, pPos.m_7918_(2, 0, 0), pConfig, Direction.Axis.X);
        placeLogAxis(pLevel, pBlockSetter, pRandom, pPos.m_7918_(-1, 0, 0), pConfig, Direction.Axis.X);
        placeLogAxis(pLevel, pBlockSetter, pRandom, pPos.m_7918_(-2, 0, 0), pConfig, Direction.Axis.X);
        placeLogAxis(pLevel, pBlockSetter, pRandom, pPos.m_7918_(0, 0, 1), pConfig, Direction.Axis.Z);
        placeLogAxis(pLevel, pBlockSetter, pRandom, pPos.m_7918_(0, 0, 2), pConfig, Direction.Axis.Z);
        placeLogAxis(pLevel, pBlockSetter, pRandom, pPos.m_7918_(0, 0, -1), pConfig, Direction.Axis.Z);
        placeLogAxis(pLevel, pBlockSetter, pRandom, pPos.m_7918_(0, 0, -2), pConfig, Direction.Axis.Z);

        // From here the column alternates between a lone centre block (layers 12, 14 and 16) and a
        // layer of spokes (13, 15 and 17).
        pPos = pPos.m_7494_();
        m_226187_(pLevel, pBlockSetter, pRandom, pPos, pConfig);
        // Layer 13 repeats the layer-9 diagonals of length 2 with the same axis rule.
        pPos = pPos.m_7494_();
        m_226187_(pLevel, pBlockSetter, pRandom, pPos.m_7918_(0, 0, 0), pConfig);
        placeLogAxis(pLevel, pBlockSetter, pRandom, pPos.m_7918_(1, 0, 1), pConfig, Direction.Axis.X);
        placeLogAxis(pLevel, pBlockSetter, pRandom, pPos.m_7918_(2, 0, 2), pConfig, Direction.Axis.X);
        placeLogAxis(pLevel, pBlockSetter, pRandom, pPos.m_7918_(-1, 0, -1), pConfig, Direction.Axis.X);
        placeLogAxis(pLevel, pBlockSetter, pRandom, pPos.m_7918_(-2, 0, -2), pConfig, Direction.Axis.X);
        placeLogAxis(pLevel, pBlockSetter, pRandom, pPos.m_7918_(-1, 0, 1), pConfig, Direction.Axis.Z);
        placeLogAxis(pLevel, pBlockSetter, pRandom, pPos.m_7918_(-2, 0, 2), pConfig, Direction.Axis.Z);
        placeLogAxis(pLevel, pBlockSetter, pRandom, pPos.m_7918_(1, 0, -1), pConfig, Direction.Axis.Z);
        placeLogAxis(pLevel, pBlockSetter, pRandom, pPos.m_7918_(2, 0, -2), pConfig, Direction.Axis.Z);
        pPos = pPos.m_7494_();
        m_226187_(pLevel, pBlockSetter, pRandom, pPos, pConfig);
        // Layer 15 mixes diagonals and straight arms. It has (1,1) and (-1,-1) on X, (2,0) and
        // (-2,0) on X, and (0,2), (0,-2), (-1,1) and (1,-1) on Z.
        pPos = pPos.m_7494_();
        m_226187_(pLevel, pBlockSetter, pRandom, pPos.m_7918_(0, 0, 0), pConfig);
        placeLogAxis(pLevel, pBlockSetter, pRandom, pPos.m_7918_(1, 0, 1), pConfig, Direction.Axis.X);
        placeLogAxis(pLevel, pBlockSetter, pRandom, pPos.m_7918_(2, 0, 0), pConfig, Direction.Axis.X);
        placeLogAxis(pLevel, pBlockSetter, pRandom, pPos.m_7918_(-1, 0, -1), pConfig, Direction.Axis.X);
        placeLogAxis(pLevel, pBlockSetter, pRandom, pPos.m_7918_(-2, 0, 0), pConfig, Direction.Axis.X);
        placeLogAxis(pLevel, pBlockSetter, pRandom, pPos.m_7918_(-1, 0, 1), pConfig, Direction.Axis.Z);
        placeLogAxis(pLevel, pBlockSetter, pRandom, pPos.m_7918_(0, 0, 2), pConfig, Direction.Axis.Z);
        placeLogAxis(pLevel, pBlockSetter, pRandom, pPos.m_7918_(0, 0, -2), pConfig, Direction.Axis.Z);
        placeLogAxis(pLevel, pBlockSetter, pRandom, pPos.m_7918_(1, 0 ,-1), pConfig, Direction.Axis.Z);
        pPos = pPos.m_7494_();
        m_226187_(pLevel, pBlockSetter, pRandom, pPos, pConfig);
        // Layer 17 keeps just the four diagonal neighbours of the centre, a length of 1.
        pPos = pPos.m_7494_();
        m_226187_(pLevel, pBlockSetter, pRandom, pPos.m_7918_(0, 0, 0), pConfig);
        placeLogAxis(pLevel, pBlockSetter, pRandom, pPos.m_7918_(1, 0, 1), pConfig, Direction.Axis.X);
        placeLogAxis(pLevel, pBlockSetter, pRandom, pPos.m_7918_(-1, 0, -1), pConfig, Direction.Axis.X);
        placeLogAxis(pLevel, pBlockSetter, pRandom, pPos.m_7918_(-1, 0, 1), pConfig, Direction.Axis.Z);
        placeLogAxis(pLevel, pBlockSetter, pRandom, pPos.m_7918_(1, 0, -1), pConfig, Direction.Axis.Z);
        // Layers 18 to 21 are centre blocks only, topping the column.
        pPos = pPos.m_7494_();
        m_226187_(pLevel, pBlockSetter, pRandom, pPos, pConfig);
        pPos = pPos.m_7494_();
        m_226187_(pLevel, pBlockSetter, pRandom, pPos, pConfig);
        pPos = pPos.m_7494_();
        m_226187_(pLevel, pBlockSetter, pRandom, pPos, pConfig);
        pPos = pPos.m_7494_();
        m_226187_(pLevel, pBlockSetter, pRandom, pPos, pConfig);

        // The attachment is one step above the layer-21 centre block, which puts it 22 steps above
        // the original pPos.
        return ImmutableList.of(new FoliagePlacer.FoliageAttachment(pPos.m_7494_(), 0, false));
    }

    /**
     * Places one block whose axis property is forced. It does so only when TreeFeature.m_67272_
     * accepts the position. The state comes from the config's f_68185_ provider for that position,
     * with LogBlock.f_55923_ then set to pAxis. It returns whether a block was handed to
     * pBlockSetter. Callers in this class ignore that result, so a rejected position simply leaves
     * a gap.
     */
    protected static boolean placeLogAxis(LevelSimulatedReader pLevel, BiConsumer<BlockPos, BlockState> pBlockSetter, RandomSource pRandom, BlockPos pPos, TreeConfiguration pConfig, Direction.Axis pAxis) {
        if (TreeFeature.m_67272_(pLevel, pPos)) {
            // The provider gets pRandom and the position, so the base state may differ from block
            // to block. Only the axis property is overridden afterwards.
            pBlockSetter.accept(pPos, pConfig.f_68185_.m_213972_(pRandom, pPos).m_61124_(LogBlock.f_55923_, pAxis));
            return true;
        } else {
            return false;
        }
    }

}
