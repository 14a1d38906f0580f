// Stand-in for Forge's chunk events: plain (a chunk is loaded or unloaded).
package net.minecraftforge.event.level;

import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.chunk.ChunkAccess;
import net.minecraftforge.eventbus.api.Event;

public class ChunkEvent extends Event
{
    private final ChunkAccess chunk;
    private final LevelAccessor level;

    public ChunkEvent(ChunkAccess chunk, LevelAccessor level)
    {
        this.chunk = chunk;
        this.level = level;
    }

    public ChunkAccess getChunk()
    {
        return this.chunk;
    }

    public LevelAccessor getLevel()
    {
        return this.level;
    }

    public static class Load extends ChunkEvent
    {
        private final boolean newChunk;

        public Load(ChunkAccess chunk, LevelAccessor level, boolean newChunk)
        {
            super(chunk, level);
            this.newChunk = newChunk;
        }

        public boolean isNewChunk()
        {
            return this.newChunk;
        }
    }

    public static class Unload extends ChunkEvent
    {
        public Unload(ChunkAccess chunk, LevelAccessor level)
        {
            super(chunk, level);
        }
    }
}
