// Stand-in for Minecraft's ChunkSource: plain (hands out the chunks of a level).
package net.minecraft.world.level.chunk;

import javax.annotation.Nullable;
import net.minecraft.world.level.BlockGetter;

public abstract class ChunkSource {
    @Nullable
    public abstract ChunkAccess m_7587_(int x, int z, ChunkStatus status, boolean create);

    @Nullable
    public LevelChunk m_62227_(int x, int z, boolean create) {
        return (LevelChunk) this.m_7587_(x, z, ChunkStatus.f_62326_, create);
    }

    @Nullable
    public LevelChunk getChunk(int x, int z, boolean create) {
        return this.m_62227_(x, z, create);
    }

    public abstract BlockGetter m_7653_();
}
