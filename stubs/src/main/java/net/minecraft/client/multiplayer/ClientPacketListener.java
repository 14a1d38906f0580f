// Stand-in for Minecraft's client ClientPacketListener: plain (the client end of a connection: its registries, player list and outgoing chat).
package net.minecraft.client.multiplayer;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

import javax.annotation.Nullable;

import net.minecraft.client.Minecraft;
import net.minecraft.core.RegistryAccess;
import net.minecraft.network.Connection;

public class ClientPacketListener {
    protected final Minecraft f_104888_;
    protected final Connection f_104885_;
    private final RegistryAccess.Frozen registryAccess;
    private final Map<UUID, PlayerInfo> playerInfoMap = new LinkedHashMap<>();
    @Nullable
    private ClientLevel level;

    public ClientPacketListener(Minecraft minecraft, Connection connection, CommonListenerCookie cookie) {
        this.f_104888_ = minecraft;
        this.f_104885_ = connection;
        this.registryAccess = cookie.f_290874_();
    }

    public Connection m_104910_() {
        return this.f_104885_;
    }

    public RegistryAccess.Frozen m_105152_() {
        return this.registryAccess;
    }

    public void setLevel(@Nullable ClientLevel level) {
        this.level = level;
    }

    @Nullable
    public PlayerInfo m_104949_(UUID uuid) {
        return this.playerInfoMap.get(uuid);
    }

    public void addPlayerInfo(PlayerInfo info) {
        this.playerInfoMap.put(info.m_105312_().getId(), info);
    }

    /**
     * Empty here, so nothing is sent; Minecraft's listener sends the message to the server.
     */
    public void m_246623_(String message) {
    }

    /**
     * Also empty; Minecraft sends the command to the server.
     */
    public void m_246175_(String command) {
    }
}
