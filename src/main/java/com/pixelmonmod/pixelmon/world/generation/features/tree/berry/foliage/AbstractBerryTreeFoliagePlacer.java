/*
 * Places berry-tree leaves in a fixed shape around the trunk's attachment point: whole rows at
 * listed offsets, then single blocks at listed offsets. Subclasses give the placer type, a
 * constant foliage height and both lists, which are copied in at construction and read on every
 * placement. Row cells are trimmed by the distance check at the end.
 */
package com.pixelmonmod.pixelmon.world.generation.features.tree.berry.foliage;

import com.google.common.collect.Lists;

import java.util.Arrays;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.util.valueproviders.ConstantInt;
import net.minecraft.util.valueproviders.IntProvider;
import net.minecraft.world.level.LevelSimulatedReader;
import net.minecraft.world.level.levelgen.feature.TreeFeature;
import net.minecraft.world.level.levelgen.feature.configurations.TreeConfiguration;
import net.minecraft.world.level.levelgen.feature.foliageplacers.FoliagePlacer;
import net.minecraft.world.level.levelgen.feature.foliageplacers.FoliagePlacerType;
import net.minecraftforge.registries.RegistryObject;

public abstract class AbstractBerryTreeFoliagePlacer extends FoliagePlacer {
    /**
     * Fixed radius 2 and offset 0 go to the base class; the rows below also pass range 2.
     */
    private static final IntProvider RADIUS = ConstantInt.m_146483_(2);
    private static final IntProvider OFFSET = ConstantInt.m_146483_(0);
    private RegistryObject<FoliagePlacerType<?>> foliagePlacerType;
    private final int foliageHeight;

    private final List<BlockPos> foliagePositions = Lists.newArrayList();
    private final List<Integer> fullRows = Lists.newArrayList();

    public AbstractBerryTreeFoliagePlacer(RegistryObject<FoliagePlacerType<?>> foliagePlacerType,
                                          int foliageHeight, List<Integer> fullRows, BlockPos... foliagePositions) {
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
                             int unknown, FoliagePlacer.FoliageAttachment foliage,
                             int foliageHeight, int radius, int treeTopHeight) {
        final Boolean doubleTrunk = foliage.m_68590_();
        final BlockPos foliagePos = foliage.m_161451_();

        // Each entry becomes one row around the attachment point at that offset, with range 2
        // whatever the radius argument is. The attachment's double-trunk flag is passed along, and
        // cells are dropped wherever m_214203_ returns true.
        for (Integer integer : fullRows) {
            this.m_225628_(worldGenReader, setter, randomSource, treeConfiguration, foliagePos, 2, integer, doubleTrunk);
        }

        for (BlockPos foliagePosition : foliagePositions) {
            // Offsets are relative to the attachment point.
            setBlock(worldGenReader, setter, randomSource, treeConfiguration, foliagePos.m_121955_(foliagePosition).m_122032_());
        }
    }

    private void setBlock(LevelSimulatedReader worldGenReader, FoliageSetter setter,
                          RandomSource randomSource, TreeConfiguration treeConfiguration,
                          BlockPos.MutableBlockPos pos) {
        // Blocks the check rejects stay as they are; accepted ones take whatever state the foliage
        // provider picks for that position.
        if (TreeFeature.m_67272_(worldGenReader, pos)) {
            setter.m_271838_(pos, treeConfiguration.f_161213_.m_213972_(randomSource, pos));
        }
    }

    @Override
    public int m_214116_(RandomSource rand, int combinedHeight, TreeConfiguration config) {
        return foliageHeight;
    }

    /**
     * Compares squared horizontal distance with the radius itself, not its square. With radius 2,
     * (1,1) gives 2 and is kept, while (2,0) gives 4 and is skipped, so a 5x5 row shrinks to its
     * central 3x3.
     */
    @Override
    protected boolean m_214203_(RandomSource random, int x, int y, int z, int radius, boolean doubleTrunk) {
        return x * x + z * z > radius;
    }
}
