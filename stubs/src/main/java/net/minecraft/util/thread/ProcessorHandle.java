// Stand-in for Minecraft's ProcessorHandle: working (something tasks can be told to).
package net.minecraft.util.thread;

public interface ProcessorHandle<Msg> extends AutoCloseable
{
    String m_7326_();

    void m_6937_(Msg message);

    @Override
    default void close()
    {
    }
}
