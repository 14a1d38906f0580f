// Stand-in for Forge's configuration task context: working (the connection a login configuration task runs on, where its packets go (channel messages through LocalNetwork), and how it reports it is done).
package net.minecraftforge.network.config;

import java.util.function.Consumer;

import net.minecraft.network.Connection;
import net.minecraft.network.protocol.Packet;
import net.minecraft.server.network.ConfigurationTask;
import net.minecraftforge.network.ChannelPacket;

public class ConfigurationTaskContext
{
    private final Connection connection;
    private final Consumer<Packet<?>> sender;
    private final Consumer<ConfigurationTask.Type> finisher;

    public ConfigurationTaskContext(Connection connection, Consumer<Packet<?>> sender, Consumer<ConfigurationTask.Type> finisher)
    {
        this.connection = connection;
        this.sender = sender;
        this.finisher = finisher;
    }

    public Connection getConnection()
    {
        return this.connection;
    }

    /** A channel message packet goes to the client through LocalNetwork; any other packet to the connection. */
    public void send(Packet<?> packet)
    {
        if (packet instanceof ChannelPacket channelPacket)
        {
            channelPacket.deliver(this.connection);
        }
        else
        {
            this.sender.accept(packet);
        }
    }

    public void finish(ConfigurationTask.Type type)
    {
        this.finisher.accept(type);
    }
}
