package com.pixelmonmod.pixelmon.world.generation.features;

import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.Heightmap;

/**
 * The placements the surface features share: ores replace the top block at random columns of the
 * chunk when it is stone, dirt, grass or sand; plants and objects go on top of grass or dirt.
 */
final class SurfaceOre {

    private SurfaceOre() {
    }

    /**
     * Returns true when at least one try replaced a block. With tries at zero or below, nothing is
     * read or written and the result is false.
     */
    static boolean place(WorldGenLevel world, RandomSource rand, BlockPos origin, BlockState ore, int tries) {
        boolean placed = false;
        // Shifting right then left by 4 rounds down to the first block of the chunk. For example,
        // 37 gives 32 and -5 gives -16.
        int chunkX = origin.m_123341_() >> 4;
        int chunkZ = origin.m_123343_() >> 4;
        for (int i = 0; i < tries; i++) {
            int x = (chunkX << 4) + rand.m_188503_(16);
            int z = (chunkZ << 4) + rand.m_188503_(16);
            BlockPos pos = world.m_5452_(Heightmap.Types.WORLD_SURFACE_WG, new BlockPos(x, 0, z)).m_7495_();
            Block block = world.m_8055_(pos).m_60734_();
            // A column drawn twice is tested again against whatever block is there now.
            if (block == Blocks.f_50069_ || block == Blocks.f_50493_ || block == Blocks.f_50440_ || block == Blocks.f_49992_) {
                world.m_7731_(pos, ore, 2);
                placed = true;
            }
        }
        return placed;
    }

    /**
     * Puts the block on top of the surface at a few random columns of the chunk, where the
     * surface is grass or dirt and the space above it is free.
     */
    static boolean placeOnGround(WorldGenLevel world, RandomSource rand, BlockPos origin, BlockState plant, int tries) {
        // As with place, the result is false unless at least one try put the block down.
        boolean placed = false;
        int chunkX = origin.m_123341_() >> 4;
        int chunkZ = origin.m_123343_() >> 4;
        for (int i = 0; i < tries; i++) {
            int x = (chunkX << 4) + rand.m_188503_(16);
            int z = (chunkZ << 4) + rand.m_188503_(16);
            BlockPos pos = world.m_5452_(Heightmap.Types.WORLD_SURFACE_WG, new BlockPos(x, 0, z));
            Block below = world.m_8055_(pos.m_7495_()).m_60734_();
            if ((below == Blocks.f_50440_ || below == Blocks.f_50493_) && world.m_8055_(pos).m_60795_()) {
                world.m_7731_(pos, plant, 2);
                placed = true;
            }
        }
        return placed;
    }
}
