// Stand-in for Forge's chunk data events: plain (a chunk's saved NBT is read or written; mods add their own tags).
package net.minecraftforge.event.level;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.chunk.ChunkAccess;
import net.minecraft.world.level.chunk.ChunkStatus;

public class ChunkDataEvent extends ChunkEvent
{
    private final CompoundTag data;

    public ChunkDataEvent(ChunkAccess chunk, LevelAccessor level, CompoundTag data)
    {
        super(chunk, level);
        this.data = data;
    }

    public CompoundTag getData()
    {
        return this.data;
    }

    public static class Load extends ChunkDataEvent
    {
        private final ChunkStatus.ChunkType status;

        public Load(ChunkAccess chunk, LevelAccessor level, CompoundTag data, ChunkStatus.ChunkType status)
        {
            super(chunk, level, data);
            this.status = status;
        }

        public ChunkStatus.ChunkType getStatus()
        {
            return this.status;
        }
    }

    public static class Save extends ChunkDataEvent
    {
        public Save(ChunkAccess chunk, LevelAccessor level, CompoundTag data)
        {
            super(chunk, level, data);
        }
    }
}
