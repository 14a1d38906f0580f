// Stand-in for Minecraft's client JoinMultiplayerScreen: plain (the server list screen; joining another server does nothing headless).
package net.minecraft.client.gui.screens.multiplayer;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.ServerList;
import net.minecraft.client.multiplayer.ServerStatusPinger;
import net.minecraft.network.chat.Component;

public class JoinMultiplayerScreen extends Screen {
    private final ServerStatusPinger pinger = new ServerStatusPinger();
    private final Screen lastScreen;
    @Nullable
    private ServerList servers;
    @Nullable
    private List<Component> toolTip;

    public JoinMultiplayerScreen(Screen lastScreen) {
        super(Component.m_237115_("multiplayer.title"));
        this.lastScreen = lastScreen;
    }

    @Override
    protected void m_7856_() {
        // Only the saved server list is loaded; the game's init also builds the list widget, its
        // buttons and LAN server discovery.
        if (this.servers == null) {
            this.servers = new ServerList(this.f_96541_);
            this.servers.m_105431_();
        }
    }

    @Override
    public void m_7379_() {
        this.f_96541_.m_91152_(this.lastScreen);
    }

    public void m_99729_() {
    }

    protected void m_99730_() {
    }

    public ServerStatusPinger m_99731_() {
        return this.pinger;
    }

    public void m_99707_(List<Component> toolTip) {
        this.toolTip = toolTip;
    }

    public ServerList m_99732_() {
        return this.servers;
    }
}
