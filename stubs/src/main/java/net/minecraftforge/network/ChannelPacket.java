// Stand-in for Forge's custom payload packet: working (a channel message wrapped as a game packet; handling it, or sending it through LocalNetwork, delivers the message to the other side).
package net.minecraftforge.network;

import javax.annotation.Nullable;

import net.minecraft.network.Connection;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.PacketListener;
import net.minecraft.network.protocol.Packet;

public final class ChannelPacket implements Packet<PacketListener>
{
    private final SimpleChannel channel;
    private final NetworkDirection direction;
    private final int id;
    private final byte[] bytes;

    ChannelPacket(SimpleChannel channel, NetworkDirection direction, int id, byte[] bytes)
    {
        this.channel = channel;
        this.direction = direction;
        this.id = id;
        this.bytes = bytes;
    }

    public NetworkDirection getDirection()
    {
        return this.direction;
    }

    /** Channel name, message id, then the encoded message. */
    @Override
    public void m_5779_(FriendlyByteBuf buffer)
    {
        buffer.m_130085_(this.channel.getName());
        buffer.m_130130_(this.id);
        buffer.m_130087_(this.bytes);
    }

    @Override
    public void m_5797_(PacketListener listener)
    {
        this.deliver(null);
    }

    /**
     * To the client: handled on the local client when the connection (the server's end it was sent
     * on; null for any) belongs to the player that client plays. To the server: queued for
     * LocalNetwork.runServerTasks.
     */
    public void deliver(@Nullable Connection from)
    {
        if (this.direction.toClient())
        {
            LocalNetwork.toClients(this.channel, this.direction, this.id, this.bytes, player -> from == null || LocalNetwork.serverConnection(player) == from);
        }
        else
        {
            LocalNetwork.toServer(this.channel, this.direction, this.id, this.bytes);
        }
    }
}
