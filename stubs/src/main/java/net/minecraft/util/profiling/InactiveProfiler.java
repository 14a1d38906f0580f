// Stand-in for Minecraft's InactiveProfiler: plain (the profiler that records nothing).
package net.minecraft.util.profiling;

public class InactiveProfiler implements ProfilerFiller
{
    public static final InactiveProfiler f_18554_ = new InactiveProfiler();
    public static final InactiveProfiler INSTANCE = f_18554_;

    private InactiveProfiler()
    {
    }
}
