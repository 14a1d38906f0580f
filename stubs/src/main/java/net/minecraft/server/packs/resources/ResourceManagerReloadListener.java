// Stand-in for Minecraft's ResourceManagerReloadListener: working (reloaded at once from the resource manager).
package net.minecraft.server.packs.resources;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Executor;
import net.minecraft.util.profiling.ProfilerFiller;

public interface ResourceManagerReloadListener extends PreparableReloadListener
{
    @Override
    default CompletableFuture<Void> m_5540_(PreparableReloadListener.PreparationBarrier barrier, ResourceManager manager, ProfilerFiller prepareProfiler, ProfilerFiller applyProfiler, Executor backgroundExecutor, Executor gameExecutor)
    {
        // Unlike the game, the apply profiler is never started or used.
        return barrier.m_6769_(null).thenRunAsync(() -> this.m_6213_(manager), gameExecutor);
    }

    void m_6213_(ResourceManager manager);
}
