// Stand-in for Minecraft's ServerGamePacketListenerImpl: working (a player's game connection; what is sent goes to the connection).
package net.minecraft.server.network;

import net.minecraft.network.Connection;
import net.minecraft.network.PacketListener;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.Packet;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;

public class ServerGamePacketListenerImpl implements PacketListener
{
    protected final MinecraftServer f_9745_;
    public final Connection f_9742_;
    public ServerPlayer f_9743_;

    public ServerGamePacketListenerImpl(MinecraftServer server, Connection connection, ServerPlayer player)
    {
        this.f_9745_ = server;
        this.f_9742_ = connection;
        this.f_9743_ = player;
        player.f_8906_ = this;
        connection.m_129505_(this);
    }

    public void m_9829_(Packet<?> packet)
    {
        this.f_9742_.m_129512_(packet);
    }

    public void m_141995_(Packet<?> packet)
    {
        this.m_9829_(packet);
    }

    public void send(Packet<?> packet)
    {
        this.m_9829_(packet);
    }

    public void m_9942_(Component reason)
    {
        this.f_9742_.m_129507_(reason);
    }

    public ServerPlayer m_142253_()
    {
        return this.f_9743_;
    }

    public Connection getConnection()
    {
        return this.f_9742_;
    }

    public void m_9774_(double x, double y, double z, float yRot, float xRot)
    {
        this.f_9743_.m_7678_(x, y, z, yRot, xRot);
    }

    @Override
    public void m_7026_(Component reason)
    {
        this.f_9745_.m_6846_().m_11286_(this.f_9743_);
    }
}
