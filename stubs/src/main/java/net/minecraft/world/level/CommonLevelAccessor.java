// Stand-in for Minecraft's CommonLevelAccessor: working (joins reading, writing and entity lookups).
package net.minecraft.world.level;

import java.util.Optional;
import java.util.function.Predicate;
import javax.annotation.Nullable;
import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.level.levelgen.Heightmap;

public interface CommonLevelAccessor extends EntityGetter, LevelReader, LevelSimulatedRW {
    @Override
    default boolean m_7433_(BlockPos pos, Predicate<BlockState> predicate) {
        return predicate.test(this.m_8055_(pos));
    }

    @Override
    default <T extends BlockEntity> Optional<T> m_141902_(BlockPos pos, BlockEntityType<T> type) {
        return LevelReader.super.m_141902_(pos, type);
    }

    /** No collisions are worked out here: every space is free. */
    default boolean m_45752_(BlockState state, BlockPos pos, CollisionContext context) {
        return true;
    }

    default boolean m_45772_(AABB box) {
        // Always true in this stub; Minecraft gives false when a block or entity collision falls
        // within the box.
        return true;
    }

    @Override
    default BlockPos m_5452_(Heightmap.Types type, BlockPos pos) {
        return LevelReader.super.m_5452_(type, pos);
    }
}
