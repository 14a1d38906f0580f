// Stand-in for Minecraft's ServerChunkCache: plain (hands out the level's chunks at once; nothing is generated or saved).
package net.minecraft.server.level;

import com.mojang.datafixers.util.Either;
import java.util.concurrent.CompletableFuture;
import javax.annotation.Nullable;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.chunk.ChunkAccess;
import net.minecraft.world.level.chunk.ChunkSource;
import net.minecraft.world.level.chunk.ChunkStatus;

public class ServerChunkCache extends ChunkSource
{
    public final ServerLevel f_8329_;

    public ServerChunkCache(ServerLevel level)
    {
        this.f_8329_ = level;
    }

    @Nullable
    @Override
    public ChunkAccess m_7587_(int x, int z, ChunkStatus status, boolean create)
    {
        // Status and create are ignored here. The game may load or generate the chunk, or give
        // null.
        return this.f_8329_.m_6325_(x, z);
    }

    @Override
    public BlockGetter m_7653_()
    {
        return this.f_8329_;
    }

    public CompletableFuture<Either<ChunkAccess, ChunkHolder.ChunkLoadingFailure>> m_8431_(int x, int z, ChunkStatus status, boolean create)
    {
        ChunkAccess chunk = this.m_7587_(x, z, status, create);
        return CompletableFuture.completedFuture(chunk != null ? Either.left(chunk) : Either.right(ChunkHolder.ChunkLoadingFailure.f_140972_));
    }

    public boolean m_5563_(int x, int z)
    {
        return true;
    }

    /** The block and its block entity's update packet go to the clients, as the chunk's holder sends them. */
    public void m_8450_(BlockPos pos)
    {
        net.minecraftforge.network.LocalNetwork.blockChanged(this.f_8329_, pos);
    }

    public <T> void m_8387_(TicketType<T> type, ChunkPos pos, int distance, T value)
    {
    }

    public <T> void m_8438_(TicketType<T> type, ChunkPos pos, int distance, T value)
    {
    }

    public void m_8419_(boolean flush)
    {
    }
}
