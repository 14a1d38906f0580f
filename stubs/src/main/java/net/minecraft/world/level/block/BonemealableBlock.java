// Stand-in for Minecraft's BonemealableBlock: working (the three bone-meal hooks of a growing block).
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.state.BlockState;

public interface BonemealableBlock {
    // Both forms are called by this code; each falls back on the other, so an implementor overrides one of them.
    default boolean m_7370_(LevelReader level, BlockPos pos, BlockState state) {
        return this.m_7370_(level, pos, state, level.m_5776_());
    }

    default boolean m_7370_(LevelReader level, BlockPos pos, BlockState state, boolean isClient) {
        return this.m_7370_(level, pos, state);
    }

    boolean m_214167_(Level level, RandomSource random, BlockPos pos, BlockState state);

    void m_214148_(ServerLevel level, RandomSource random, BlockPos pos, BlockState state);
}
