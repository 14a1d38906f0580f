// Stand-in for Minecraft's ChunkHolder: plain (only its chunk-loading failure type is used).
package net.minecraft.server.level;

public class ChunkHolder
{
    public interface ChunkLoadingFailure
    {
        ChunkHolder.ChunkLoadingFailure f_140972_ = new ChunkHolder.ChunkLoadingFailure()
        {
            @Override
            public String toString()
            {
                return "UNLOADED";
            }
        };
    }
}
