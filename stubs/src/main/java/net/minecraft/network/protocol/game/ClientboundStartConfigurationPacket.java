// Stand-in for Minecraft's ClientboundStartConfigurationPacket: plain (tells a client to go back to configuration).
package net.minecraft.network.protocol.game;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.protocol.Packet;

public record ClientboundStartConfigurationPacket() implements Packet<ClientGamePacketListener>
{
    public ClientboundStartConfigurationPacket(FriendlyByteBuf buffer)
    {
        this();
    }

    @Override
    public void m_5779_(FriendlyByteBuf buffer)
    {
    }

    @Override
    public void m_5797_(ClientGamePacketListener listener)
    {
        listener.m_292634_(this);
    }
}
