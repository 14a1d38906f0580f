// Stand-in for Minecraft's ServerPlayerGameMode: working (a player's game mode, which the client's tab list follows; breaking a block removes it).
package net.minecraft.server.level;

import javax.annotation.Nullable;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.GameType;
import net.minecraftforge.network.LocalNetwork;

public class ServerPlayerGameMode
{
    protected ServerLevel f_9244_;
    protected final ServerPlayer f_9245_;
    private GameType f_9247_ = GameType.SURVIVAL;
    @Nullable
    private GameType f_9248_;

    public ServerPlayerGameMode(ServerPlayer player)
    {
        this.f_9245_ = player;
        this.f_9244_ = player.m_284548_();
    }

    public boolean m_143473_(GameType mode)
    {
        if (mode == this.f_9247_)
        {
            return false;
        }
        this.f_9248_ = this.f_9247_;
        this.f_9247_ = mode;
        this.f_9245_.m_150110_().f_35937_ = mode == GameType.CREATIVE;
        LocalNetwork.playerInfoUpdated(this.f_9245_);
        return true;
    }

    public GameType m_9290_()
    {
        return this.f_9247_;
    }

    @Nullable
    public GameType m_9293_()
    {
        return this.f_9248_;
    }

    public boolean m_9294_()
    {
        return this.f_9247_ == GameType.SURVIVAL || this.f_9247_ == GameType.ADVENTURE;
    }

    public boolean m_9295_()
    {
        return this.f_9247_ == GameType.CREATIVE;
    }

    public boolean m_9280_(BlockPos pos)
    {
        ServerLevel level = this.f_9245_.m_284548_();
        if (level.m_8055_(pos).m_60795_())
        {
            return false;
        }
        return level.m_7471_(pos, false);
    }

    public void m_9260_(ServerLevel level)
    {
        this.f_9244_ = level;
    }
}
