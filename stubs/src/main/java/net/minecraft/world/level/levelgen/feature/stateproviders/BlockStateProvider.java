// Stand-in for Minecraft's BlockStateProvider: working (gives the block state to place at a position).
package net.minecraft.world.level.levelgen.feature.stateproviders;

import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

public abstract class BlockStateProvider {
    public static BlockStateProvider m_191382_(Block block) {
        return m_191384_(block.m_49966_());
    }

    public static BlockStateProvider m_191384_(BlockState state) {
        return new BlockStateProvider() {
            @Override
            protected BlockStateProviderType<?> m_5923_() {
                return BlockStateProviderType.f_68752_;
            }

            @Override
            public BlockState m_213972_(RandomSource random, BlockPos pos) {
                return state;
            }
        };
    }

    protected abstract BlockStateProviderType<?> m_5923_();

    public abstract BlockState m_213972_(RandomSource random, BlockPos pos);
}
