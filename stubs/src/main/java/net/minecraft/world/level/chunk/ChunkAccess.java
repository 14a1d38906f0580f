// Stand-in for Minecraft's ChunkAccess: plain (a 16x16 column of a level; blocks are read from the level).
package net.minecraft.world.level.chunk;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import javax.annotation.Nullable;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.LevelHeightAccessor;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.structure.Structure;
import net.minecraft.world.level.levelgen.structure.StructureStart;

public abstract class ChunkAccess implements BlockGetter {
    protected final ChunkPos f_187604_;
    protected final LevelHeightAccessor f_187611_;
    private final Map<Structure, StructureStart> structureStarts = new HashMap<>();

    protected ChunkAccess(ChunkPos pos, LevelHeightAccessor heightAccessor) {
        this.f_187604_ = pos;
        this.f_187611_ = heightAccessor;
    }

    public ChunkPos m_7697_() {
        return this.f_187604_;
    }

    public ChunkPos getPos() {
        return this.f_187604_;
    }

    @Override
    public int m_141937_() {
        return this.f_187611_.m_141937_();
    }

    @Override
    public int m_141928_() {
        return this.f_187611_.m_141928_();
    }

    /** Index of the section above the highest one (build height over 16). */
    public int m_280525_() {
        return this.m_151558_() >> 4;
    }

    public Set<BlockPos> m_5928_() {
        return new HashSet<>(this.getBlockEntities().keySet());
    }

    public abstract Map<BlockPos, BlockEntity> getBlockEntities();

    /**
     * Hands out the live map, which callers can change; the game returns an unmodifiable view.
     */
    public Map<Structure, StructureStart> m_6633_() {
        return this.structureStarts;
    }

    public Map<Structure, StructureStart> getAllStarts() {
        return this.m_6633_();
    }

    @Nullable
    public StructureStart m_213652_(Structure structure) {
        return this.structureStarts.get(structure);
    }

    /**
     * Only stores the start; the game also marks the chunk as unsaved here.
     */
    public void m_213792_(Structure structure, StructureStart start) {
        this.structureStarts.put(structure, start);
    }

    @Override
    public abstract BlockState m_8055_(BlockPos pos);
}
