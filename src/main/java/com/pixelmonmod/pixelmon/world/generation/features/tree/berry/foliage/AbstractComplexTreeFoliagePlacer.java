/*
 * Places tree leaves in a fixed shape around the trunk's attachment point, like the berry placer,
 * but lets each single block carry its own state. Whole rows at the listed offsets come first,
 * then each offset/state pair; a null state falls back to the configuration's foliage provider.
 * Subclasses give the placer type, a constant height and both lists at construction.
 */
package com.pixelmonmod.pixelmon.world.generation.features.tree.berry.foliage;

import com.google.common.collect.Lists;
import com.mojang.datafixers.util.Pair;

import java.util.Arrays;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.util.valueproviders.ConstantInt;
import net.minecraft.util.valueproviders.IntProvider;
import net.minecraft.world.level.LevelSimulatedReader;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.feature.TreeFeature;
import net.minecraft.world.level.levelgen.feature.configurations.TreeConfiguration;
import net.minecraft.world.level.levelgen.feature.foliageplacers.FoliagePlacer;
import net.minecraft.world.level.levelgen.feature.foliageplacers.FoliagePlacerType;
import net.minecraftforge.registries.RegistryObject;

public abstract class AbstractComplexTreeFoliagePlacer extends FoliagePlacer {
    private static final IntProvider RADIUS = ConstantInt.m_146483_(2);
    private static final IntProvider OFFSET = ConstantInt.m_146483_(0);
    private RegistryObject<FoliagePlacerType<?>> foliagePlacerType;
    private final int foliageHeight;

    /**
     * Each pair is an offset from the attachment point and the state to put there; a null state
     * means the configured foliage is used instead.
     */
    private final List<Pair<BlockPos, BlockState>> foliagePositions = Lists.newArrayList();
    private final List<Integer> fullRows = Lists.newArrayList();

    public AbstractComplexTreeFoliagePlacer(RegistryObject<FoliagePlacerType<?>> foliagePlacerType,
                                          int foliageHeight, List<Integer> fullRows, Pair<BlockPos, BlockState>... foliagePositions) {
        super(RADIUS, OFFSET);
        this.foliagePlacerType = foliagePlacerType;
        this.foliageHeight = foliageHeight;
        this.foliagePositions.addAll(Arrays.asList(foliagePositions));
        this.fullRows.addAll(fullRows);
    }

    @Override
    protected FoliagePlacerType<?> m_5897_() {
        return foliagePlacerType.get();
    }

    @Override
    protected void m_213633_(LevelSimulatedReader worldGenReader, FoliageSetter setter,
                             RandomSource randomSource, TreeConfiguration treeConfiguration,
                             int unknown, FoliageAttachment foliage,
                             int foliageHeight, int radius, int treeTopHeight) {
        final Boolean doubleTrunk = foliage.m_68590_();
        final BlockPos foliagePos = foliage.m_161451_();

        for (Integer integer : fullRows) {
            // Rows use range 2 whatever the radius argument is, and they inherit the attachment's
            // double-trunk flag; cells are thinned by m_214203_.
            this.m_225628_(worldGenReader, setter, randomSource, treeConfiguration, foliagePos, 2, integer, doubleTrunk);
        }

        for (Pair<BlockPos, BlockState> foliagePosition : foliagePositions) {
            // Each offset is added to the attachment point and handed over as a mutable position
            // together with its state.
            setBlock(worldGenReader, setter, randomSource, treeConfiguration, foliagePos.m_121955_(foliagePosition.getFirst()).m_122032_(), foliagePosition.getSecond());
        }
    }

    private void setBlock(LevelSimulatedReader worldGenReader, FoliageSetter setter,
                          RandomSource randomSource, TreeConfiguration treeConfiguration,
                          BlockPos.MutableBlockPos pos, BlockState state) {
        if (TreeFeature.m_67272_(worldGenReader, pos)) {
            // Only positions accepted by TreeFeature.m_67272_ are written; a fixed state wins,
            // otherwise the provider picks one for that position.
            setter.m_271838_(pos, state == null ? treeConfiguration.f_161213_.m_213972_(randomSource, pos) : state);
        }
    }

    @Override
    public int m_214116_(RandomSource rand, int combinedHeight, TreeConfiguration config) {
        // The height is the constructor value, unaffected by the random source or the tree's
        // height.
        return foliageHeight;
    }

    @Override
    protected boolean m_214203_(RandomSource random, int x, int y, int z, int radius, boolean doubleTrunk) {
        // Squared distance is checked against the radius, not the radius squared. At radius 2,
        // (1,1) passes at 2, while (2,1) gives 5 and is skipped, which leaves the central 3x3 of
        // each 5x5 row.
        return x * x + z * z > radius;
    }
}
