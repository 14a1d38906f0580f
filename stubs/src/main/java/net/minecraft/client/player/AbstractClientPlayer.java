// Stand-in for Minecraft's client AbstractClientPlayer: plain (a player as the client sees it, with its tab-list entry and skin).
package net.minecraft.client.player;

import javax.annotation.Nullable;

import com.mojang.authlib.GameProfile;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.client.multiplayer.PlayerInfo;
import net.minecraft.client.resources.DefaultPlayerSkin;
import net.minecraft.client.resources.PlayerSkin;
import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.GameType;

public abstract class AbstractClientPlayer extends Player {
    @Nullable
    private PlayerInfo playerInfo;
    public final ClientLevel f_108545_;

    public AbstractClientPlayer(ClientLevel level, GameProfile profile) {
        // This stub puts the player at the origin facing yaw 0, while Minecraft's
        // AbstractClientPlayer starts it at the level's shared spawn position and angle.
        super(level, BlockPos.f_121853_, 0.0F, profile);
        this.f_108545_ = level;
    }

    @Override
    public boolean m_5833_() {
        PlayerInfo info = this.m_108558_();
        return info != null && info.m_105325_() == GameType.SPECTATOR;
    }

    @Override
    public boolean m_7500_() {
        PlayerInfo info = this.m_108558_();
        return info != null && info.m_105325_() == GameType.CREATIVE;
    }

    @Nullable
    protected PlayerInfo m_108558_() {
        if (this.playerInfo == null) {
            ClientPacketListener connection = Minecraft.m_91087_().m_91403_();
            if (connection != null) {
                this.playerInfo = connection.m_104949_(this.m_20148_());
            }
        }
        return this.playerInfo;
    }

    public PlayerSkin m_294544_() {
        PlayerInfo info = this.m_108558_();
        return info == null ? DefaultPlayerSkin.m_293792_(this.m_20148_()) : info.m_293823_();
    }
}
