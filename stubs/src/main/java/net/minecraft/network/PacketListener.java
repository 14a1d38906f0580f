// Stand-in for Minecraft's PacketListener: plain (the handler side of a connection).
package net.minecraft.network;

import net.minecraft.network.chat.Component;

public interface PacketListener
{
    /**
     * Empty default here; Minecraft declares this method abstract.
     */
    default void m_7026_(Component reason)
    {
    }

    default boolean m_6198_()
    {
        return true;
    }
}
