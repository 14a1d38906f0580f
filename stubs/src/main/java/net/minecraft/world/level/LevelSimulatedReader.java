// Stand-in for Minecraft's LevelSimulatedReader: plain (state tests used by tree generation).
package net.minecraft.world.level;

import java.util.function.Predicate;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.material.FluidState;

public interface LevelSimulatedReader {
    boolean m_7433_(BlockPos pos, Predicate<BlockState> predicate);

    <T extends net.minecraft.world.level.block.entity.BlockEntity> java.util.Optional<T> m_141902_(BlockPos pos, net.minecraft.world.level.block.entity.BlockEntityType<T> type);

    /**
     * Always false in this stub whatever the predicate, while Minecraft tests the fluid state at
     * the position.
     */
    default boolean m_142433_(BlockPos pos, Predicate<FluidState> predicate) {
        return false;
    }

    default BlockPos m_5452_(Heightmap.Types type, BlockPos pos) {
        return pos;
    }
}
