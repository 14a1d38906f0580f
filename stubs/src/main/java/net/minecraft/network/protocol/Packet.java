// Stand-in for Minecraft's Packet: working (a message written to a buffer and handled by a listener).
package net.minecraft.network.protocol;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.PacketListener;

public interface Packet<T extends PacketListener>
{
    void m_5779_(FriendlyByteBuf buffer);

    void m_5797_(T listener);

    default boolean m_6588_()
    {
        return false;
    }
}
