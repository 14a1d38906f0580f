// Stand-in for Forge's parallel setup event: working (work passed to enqueueWork runs on the loading thread after the event, see ModLoader).
package net.minecraftforge.fml.event.lifecycle;

import java.util.concurrent.CompletableFuture;
import java.util.function.Supplier;

import net.minecraftforge.fml.ModLoader;

public class ParallelDispatchEvent extends ModLifecycleEvent
{
    public CompletableFuture<Void> enqueueWork(Runnable work)
    {
        return ModLoader.enqueueWork(() -> {
            work.run();
            return null;
        });
    }

    public <T> CompletableFuture<T> enqueueWork(Supplier<T> work)
    {
        return ModLoader.enqueueWork(work);
    }
}
