// Stand-in for Minecraft's PreparableReloadListener: working (something reloaded from the packs: prepared, then applied).
package net.minecraft.server.packs.resources;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Executor;
import net.minecraft.util.profiling.ProfilerFiller;

public interface PreparableReloadListener
{
    CompletableFuture<Void> m_5540_(PreparableReloadListener.PreparationBarrier barrier, ResourceManager manager, ProfilerFiller prepareProfiler, ProfilerFiller applyProfiler, Executor backgroundExecutor, Executor gameExecutor);

    default String m_7812_()
    {
        return this.getClass().getSimpleName();
    }

    default String getName()
    {
        return this.m_7812_();
    }

    interface PreparationBarrier
    {
        <T> CompletableFuture<T> m_6769_(T value);
    }

    /** Prepares and applies a listener at once on the calling thread. */
    static void reloadNow(PreparableReloadListener listener, ResourceManager manager)
    {
        // This barrier passes values straight through, so the listener never waits for others; the
        // game's reload waits until every listener has prepared before any applies.
        PreparationBarrier barrier = new PreparationBarrier()
        {
            @Override
            public <T> CompletableFuture<T> m_6769_(T value)
            {
                return CompletableFuture.completedFuture(value);
            }
        };
        listener.m_5540_(barrier, manager, net.minecraft.util.profiling.InactiveProfiler.f_18554_, net.minecraft.util.profiling.InactiveProfiler.f_18554_, Runnable::run, Runnable::run).join();
    }
}
