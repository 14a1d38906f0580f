// Stand-in for Minecraft's AbstractTreeGrower: plain (names the tree feature a sapling would grow; nothing is generated here).
package net.minecraft.world.level.block.grower;

import javax.annotation.Nullable;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.levelgen.feature.ConfiguredFeature;

public abstract class AbstractTreeGrower {
    @Nullable
    protected abstract ResourceKey<ConfiguredFeature<?, ?>> m_213888_(RandomSource random, boolean hasFlowers);

    /** World generation is not run here, so no tree grows. */
    public boolean m_213817_(ServerLevel level, @Nullable ChunkGenerator generator, BlockPos pos, BlockState state, RandomSource random) {
        return false;
    }
}
