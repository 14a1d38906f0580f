// Stand-in for Minecraft's ClientGamePacketListener: plain (the client's handler of game packets).
package net.minecraft.network.protocol.game;

import net.minecraft.network.PacketListener;

public interface ClientGamePacketListener extends PacketListener
{
    /**
     * These do nothing here; in the game these methods are abstract.
     */
    default void m_292634_(ClientboundStartConfigurationPacket packet)
    {
    }

    default void m_5998_(ClientboundBlockEntityDataPacket packet)
    {
    }

    default void m_182047_(ClientboundContainerSetSlotPacket packet)
    {
    }
}
