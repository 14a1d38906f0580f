// Stand-in for Minecraft's TickTask: working (a task to run on the server thread, stamped with a tick).
package net.minecraft.server;

public class TickTask implements Runnable
{
    private final int f_136250_;
    private final Runnable f_136251_;

    public TickTask(int tick, Runnable runnable)
    {
        this.f_136250_ = tick;
        this.f_136251_ = runnable;
    }

    public int m_136254_()
    {
        return this.f_136250_;
    }

    @Override
    public void run()
    {
        this.f_136251_.run();
    }
}
