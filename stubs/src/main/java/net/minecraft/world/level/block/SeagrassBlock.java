// Stand-in for Minecraft's SeagrassBlock: plain (short underwater grass; bone meal makes it tall).
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

public class SeagrassBlock extends BushBlock implements BonemealableBlock {
    public SeagrassBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    @Override
    public boolean m_7370_(LevelReader level, BlockPos pos, BlockState state) {
        return level.m_8055_(pos.m_7494_()).m_60713_(Blocks.f_49990_);
    }

    @Override
    public boolean m_214167_(Level level, RandomSource random, BlockPos pos, BlockState state) {
        return true;
    }

    /**
     * This body is empty here, while in Minecraft bone meal turns the block into tall seagrass.
     */
    @Override
    public void m_214148_(ServerLevel level, RandomSource random, BlockPos pos, BlockState state) {
    }
}
