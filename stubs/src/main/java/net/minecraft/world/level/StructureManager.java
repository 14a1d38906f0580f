// Stand-in for Minecraft's StructureManager: plain (the structures of a level; none are generated here).
package net.minecraft.world.level;

import it.unimi.dsi.fastutil.longs.LongSet;
import java.util.Map;
import javax.annotation.Nullable;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.levelgen.structure.Structure;
import net.minecraft.core.RegistryAccess;

public class StructureManager {
    private final LevelAccessor level;

    public StructureManager(LevelAccessor level) {
        this.level = level;
    }

    /** No structures are generated here, so none stand anywhere. */
    public Map<Structure, LongSet> m_220522_(BlockPos pos) {
        return Map.of();
    }

    @Nullable
    public RegistryAccess m_220521_() {
        return this.level.m_9598_();
    }

    @Nullable
    public RegistryAccess registryAccess() {
        return this.m_220521_();
    }
}
