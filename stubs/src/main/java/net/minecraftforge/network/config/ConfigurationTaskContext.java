// Stand-in for Forge's configuration task context: plain (the connection a login configuration task runs on, where its packets go, and how it reports it is done).
package net.minecraftforge.network.config;

import java.util.function.Consumer;

import net.minecraft.network.Connection;
import net.minecraft.network.protocol.Packet;
import net.minecraft.server.network.ConfigurationTask;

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

    public void send(Packet<?> packet)
    {
        this.sender.accept(packet);
    }

    public void finish(ConfigurationTask.Type type)
    {
        this.finisher.accept(type);
    }
}
