// Stand-in for Minecraft's ProfilerFiller: plain (profiling calls do nothing).
package net.minecraft.util.profiling;

import java.util.function.Supplier;

/**
 * Every method here is an empty default, so any implementor records nothing; in Minecraft these
 * methods are abstract and an active profiler records sections.
 */
public interface ProfilerFiller
{
    default void m_7242_()
    {
    }

    default void m_7241_()
    {
    }

    default void m_6180_(String name)
    {
    }

    default void m_6521_(Supplier<String> name)
    {
    }

    default void m_7238_()
    {
    }

    default void m_6182_(String name)
    {
    }

    default void m_6523_(Supplier<String> name)
    {
    }

    default void m_6174_(String name)
    {
    }
}
