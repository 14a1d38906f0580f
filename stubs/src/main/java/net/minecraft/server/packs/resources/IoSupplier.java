// Stand-in for Minecraft's IoSupplier: working (opens a resource's content).
package net.minecraft.server.packs.resources;

import java.io.IOException;

@FunctionalInterface
public interface IoSupplier<T>
{
    T m_247737_() throws IOException;

    default T get() throws IOException
    {
        return this.m_247737_();
    }
}
