// Stand-in for Minecraft's BlockGetter: working (reads block states and block entities by position).
package net.minecraft.world.level;

import java.util.Optional;
import javax.annotation.Nullable;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;

public interface BlockGetter extends LevelHeightAccessor {
    @Nullable
    BlockEntity m_7702_(BlockPos pos);

    BlockState m_8055_(BlockPos pos);

    default FluidState m_6425_(BlockPos pos) {
        return this.m_8055_(pos).m_60819_();
    }

    default <T extends BlockEntity> Optional<T> m_141902_(BlockPos pos, BlockEntityType<T> type) {
        BlockEntity blockEntity = this.m_7702_(pos);
        return blockEntity != null && blockEntity.m_58903_() == type ? Optional.of((T) blockEntity) : Optional.empty();
    }

    default int m_7146_(BlockPos pos) {
        return this.m_8055_(pos).m_60791_();
    }

    default int m_7469_() {
        return 15;
    }

    /** No ray tracing here: every clip misses and ends at the context's end point. */
    default BlockHitResult m_45547_(ClipContext context) {
        Vec3 end = context.m_45693_();
        return BlockHitResult.m_82426_(end, Direction.UP, new BlockPos((int) Math.floor(end.f_82479_), (int) Math.floor(end.f_82480_), (int) Math.floor(end.f_82481_)));
    }

    default BlockHitResult clip(ClipContext context) {
        return this.m_45547_(context);
    }
}
