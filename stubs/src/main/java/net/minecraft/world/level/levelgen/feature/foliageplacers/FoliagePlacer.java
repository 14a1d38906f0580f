// Stand-in for Minecraft's FoliagePlacer: plain (places a tree's leaves through a setter; used only by tree features).
package net.minecraft.world.level.levelgen.feature.foliageplacers;

import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.util.valueproviders.IntProvider;
import net.minecraft.world.level.LevelSimulatedReader;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.feature.TreeFeature;
import net.minecraft.world.level.levelgen.feature.configurations.TreeConfiguration;

public abstract class FoliagePlacer {
    protected final IntProvider f_68519_;
    protected final IntProvider f_68521_;

    public FoliagePlacer(IntProvider radius, IntProvider offset) {
        this.f_68519_ = radius;
        this.f_68521_ = offset;
    }

    protected abstract FoliagePlacerType<?> m_5897_();

    protected abstract void m_213633_(LevelSimulatedReader level, FoliageSetter setter, RandomSource random, TreeConfiguration config, int maxFreeTreeHeight, FoliageAttachment attachment, int foliageHeight, int foliageRadius, int offset);

    public abstract int m_214116_(RandomSource random, int height, TreeConfiguration config);

    protected abstract boolean m_214203_(RandomSource random, int localX, int localY, int localZ, int range, boolean large);

    /** Places one square row of leaves around the given position, skipping the spots the placer rules out. */
    protected void m_225628_(LevelSimulatedReader level, FoliageSetter setter, RandomSource random, TreeConfiguration config, BlockPos pos, int range, int localY, boolean large) {
        int extra = large ? 1 : 0;
        for (int dx = -range; dx <= range + extra; dx++) {
            for (int dz = -range; dz <= range + extra; dz++) {
                int x = large ? Math.min(Math.abs(dx), Math.abs(dx - 1)) : Math.abs(dx);
                int z = large ? Math.min(Math.abs(dz), Math.abs(dz - 1)) : Math.abs(dz);
                if (!this.m_214203_(random, x, localY, z, range, large)) {
                    BlockPos at = pos.m_7918_(dx, localY, dz);
                    if (TreeFeature.m_67272_(level, at)) {
                        // Sets the provider's state as given; Minecraft also sets WATERLOGGED on
                        // states that have it when the spot holds a water source.
                        setter.m_271838_(at, config.f_161213_.m_213972_(random, at));
                    }
                }
            }
        }
    }

    public interface FoliageSetter {
        void m_271838_(BlockPos pos, BlockState state);

        boolean m_271785_(BlockPos pos);
    }

    public static final class FoliageAttachment {
        private final BlockPos pos;
        private final int radiusOffset;
        private final boolean doubleTrunk;

        public FoliageAttachment(BlockPos pos, int radiusOffset, boolean doubleTrunk) {
            this.pos = pos;
            this.radiusOffset = radiusOffset;
            this.doubleTrunk = doubleTrunk;
        }

        public BlockPos m_161451_() {
            return this.pos;
        }

        public int m_68589_() {
            return this.radiusOffset;
        }

        public boolean m_68590_() {
            return this.doubleTrunk;
        }
    }
}
