// Stand-in for Minecraft's LevelChunk: working (a view of one chunk of a Level: its blocks and block entities).
package net.minecraft.world.level.chunk;

import java.util.LinkedHashMap;
import java.util.Map;
import javax.annotation.Nullable;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

public class LevelChunk extends ChunkAccess {
    final Level f_62776_;

    public LevelChunk(Level level, ChunkPos pos) {
        super(pos, level);
        this.f_62776_ = level;
    }

    public Level m_62953_() {
        return this.f_62776_;
    }

    @Override
    public BlockState m_8055_(BlockPos pos) {
        return this.f_62776_.m_8055_(pos);
    }

    @Nullable
    @Override
    public BlockEntity m_7702_(BlockPos pos) {
        return this.f_62776_.m_7702_(pos);
    }

    /**
     * Builds a new map per call from the level's block entities in this column; writing to it
     * changes nothing, unlike the game's stored map.
     */
    @Override
    public Map<BlockPos, BlockEntity> getBlockEntities() {
        Map<BlockPos, BlockEntity> map = new LinkedHashMap<>();
        for (BlockEntity blockEntity : this.f_62776_.getAllBlockEntities()) {
            BlockPos pos = blockEntity.m_58899_();
            if (pos.m_123341_() >> 4 == this.f_187604_.f_45578_ && pos.m_123343_() >> 4 == this.f_187604_.f_45579_) {
                map.put(pos, blockEntity);
            }
        }
        return map;
    }

    public Map<BlockPos, BlockEntity> m_62954_() {
        return this.getBlockEntities();
    }
}
