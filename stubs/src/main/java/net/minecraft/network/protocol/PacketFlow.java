// Stand-in for Minecraft's PacketFlow: working (which way a packet travels).
package net.minecraft.network.protocol;

public enum PacketFlow
{
    SERVERBOUND,
    CLIENTBOUND;

    public PacketFlow m_178539_()
    {
        return this == CLIENTBOUND ? SERVERBOUND : CLIENTBOUND;
    }

    public PacketFlow getOpposite()
    {
        return this.m_178539_();
    }
}
