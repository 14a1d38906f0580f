// Stand-in for Minecraft's ProcessorMailbox: working (queues tasks and runs them one at a time on an executor).
package net.minecraft.util.thread;

import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicBoolean;

public class ProcessorMailbox<T extends Runnable> implements ProcessorHandle<T>, Runnable
{
    private final StrictQueue<? super T, ? extends Runnable> f_18980_;
    private final Executor f_18982_;
    private final String f_18983_;
    private final AtomicBoolean scheduled = new AtomicBoolean();

    public ProcessorMailbox(StrictQueue<? super T, ? extends Runnable> queue, Executor executor, String name)
    {
        this.f_18980_ = queue;
        this.f_18982_ = executor;
        this.f_18983_ = name;
    }

    public static ProcessorMailbox<Runnable> m_18751_(java.util.concurrent.Executor executor, String name)
    {
        return new ProcessorMailbox<>(new StrictQueue.QueueStrictQueue<>(new java.util.concurrent.ConcurrentLinkedQueue<>()), executor, name);
    }

    @Override
    public String m_7326_()
    {
        return this.f_18983_;
    }

    @Override
    public void m_6937_(T task)
    {
        this.f_18980_.m_6937_(task);
        if (this.scheduled.compareAndSet(false, true))
        {
            this.f_18982_.execute(this);
        }
    }

    @Override
    public void run()
    {
        try
        {
            Runnable task;
            while ((task = this.f_18980_.m_6450_()) != null)
            {
                task.run();
            }
        }
        finally
        {
            // A task queued after the last empty poll but before this reset waits for the next
            // m_6937_ call; Minecraft's mailbox rechecks its queue after going idle.
            this.scheduled.set(false);
        }
    }

    @Override
    public String toString()
    {
        return this.f_18983_;
    }
}
