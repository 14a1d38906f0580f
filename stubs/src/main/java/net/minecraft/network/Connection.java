// Stand-in for Minecraft's Connection: working (one end of an in-process connection: holds its listener and passes sent packets to whoever listens for them).
package net.minecraft.network;

import java.net.InetSocketAddress;
import java.net.SocketAddress;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;
import javax.annotation.Nullable;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.PacketFlow;

public class Connection
{
    private final PacketFlow f_129465_;
    @Nullable
    private volatile PacketListener f_129470_;
    /**
     * Starts as a fixed loopback address, unlike Minecraft, which takes the address from the open
     * network channel.
     */
    private SocketAddress f_129469_ = new InetSocketAddress("127.0.0.1", 25565);
    private boolean connected = true;
    @Nullable
    private Component f_129473_;
    /** Receives every packet sent through this connection (set by the network stand-in); by default they are kept in {@link #sentPackets}. */
    @Nullable
    private Consumer<Packet<?>> outbound;
    private final List<Packet<?>> sentPackets = new ArrayList<>();

    public Connection(PacketFlow receiving)
    {
        this.f_129465_ = receiving;
    }

    public PacketFlow m_178313_()
    {
        return this.f_129465_.m_178539_();
    }

    public PacketFlow getSending()
    {
        return this.m_178313_();
    }

    public PacketFlow m_292676_()
    {
        return this.f_129465_;
    }

    public PacketFlow getReceiving()
    {
        return this.f_129465_;
    }

    public void m_129505_(PacketListener listener)
    {
        this.f_129470_ = listener;
    }

    public void setListener(PacketListener listener)
    {
        this.m_129505_(listener);
    }

    @Nullable
    public PacketListener m_129538_()
    {
        return this.f_129470_;
    }

    @Nullable
    public PacketListener getPacketListener()
    {
        return this.f_129470_;
    }

    public void m_129512_(Packet<?> packet)
    {
        // Packets sent after disconnecting are dropped here, unlike Minecraft, which queues sends
        // made while not connected.
        if (!this.connected)
        {
            return;
        }
        if (this.outbound != null)
        {
            this.outbound.accept(packet);
        }
        else
        {
            synchronized (this.sentPackets)
            {
                this.sentPackets.add(packet);
            }
        }
    }

    public void send(Packet<?> packet)
    {
        this.m_129512_(packet);
    }

    /** Where sent packets go instead of the kept list. */
    public void setOutbound(@Nullable Consumer<Packet<?>> outbound)
    {
        this.outbound = outbound;
    }

    /** The packets sent while no outbound consumer was set; the list is emptied. */
    public List<Packet<?>> drainSentPackets()
    {
        synchronized (this.sentPackets)
        {
            List<Packet<?>> copy = new ArrayList<>(this.sentPackets);
            this.sentPackets.clear();
            return copy;
        }
    }

    public SocketAddress m_129523_()
    {
        return this.f_129469_;
    }

    public void setRemoteAddress(SocketAddress address)
    {
        this.f_129469_ = address;
    }

    public void m_129507_(Component reason)
    {
        this.connected = false;
        this.f_129473_ = reason;
        PacketListener listener = this.f_129470_;
        if (listener != null)
        {
            listener.m_7026_(reason);
        }
    }

    public boolean m_129536_()
    {
        return this.connected;
    }

    public boolean m_129537_()
    {
        return true;
    }

    @Nullable
    public Component m_129541_()
    {
        return this.f_129473_;
    }
}
