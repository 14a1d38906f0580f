// Stand-in for Minecraft's ServerGamePacketListenerImpl: working (a player's game connection; what is sent goes to the connection; teleports reach the client, the client's movement and sneaking reach the player).
package net.minecraft.server.network;

import net.minecraft.network.Connection;
import net.minecraft.network.PacketListener;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.Packet;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.MoverType;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.network.LocalNetwork;

public class ServerGamePacketListenerImpl implements PacketListener
{
    protected final MinecraftServer f_9745_;
    public final Connection f_9742_;
    public ServerPlayer f_9743_;
    private int teleports;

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

    /**
     * Teleports the player, as the game's teleport: the player stands there (nothing falls here), its client is told and
     * stands there too, and movement the client sent before it heard of the teleport is dropped.
     */
    public void m_9774_(double x, double y, double z, float yRot, float xRot)
    {
        this.f_9743_.m_7678_(x, y, z, yRot, xRot);
        this.f_9743_.m_6853_(true);
        LocalNetwork.playerTeleported(this.f_9743_, ++this.teleports);
    }

    /**
     * The client's movement as the server takes it (the game's move-player packet): leaving the ground upwards is the
     * player's jump (a jump that took the player elsewhere ends it there), then the player moves to where the client is,
     * and the blocks it is then inside are told so.
     */
    public void handleMovePlayer(int teleport, double x, double y, double z, float yRot, float xRot, boolean onGround)
    {
        ServerPlayer player = this.f_9743_;
        if (teleport != this.teleports || player.m_5803_())
        {
            return;
        }
        Vec3 from = player.m_20182_();
        if (player.m_20096_() && !onGround && y > from.f_82480_)
        {
            player.m_6135_();
            if (!player.m_20182_().equals(from))
            {
                return;
            }
        }
        player.m_146922_(yRot);
        player.m_146926_(xRot);
        player.m_6853_(onGround);
        player.m_6478_(MoverType.PLAYER, new Vec3(x - from.f_82479_, y - from.f_82480_, z - from.f_82481_));
    }

    /** The client's sneak key pressed or released (the game's player-command packet). */
    public void handleShiftKey(boolean down)
    {
        this.f_9743_.m_20260_(down);
    }

    @Override
    public void m_7026_(Component reason)
    {
        this.f_9745_.m_6846_().m_11286_(this.f_9743_);
    }
}
