// Stand-in for Minecraft's client ServerReconfigScreen: plain (shown while the server reconfigures the connection).
package net.minecraft.client.gui.screens.multiplayer;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.Connection;
import net.minecraft.network.chat.Component;

public class ServerReconfigScreen extends Screen {
    public final Connection f_290784_;

    public ServerReconfigScreen(Component title, Connection connection) {
        super(title);
        this.f_290784_ = connection;
    }

    @Override
    public boolean m_6913_() {
        return false;
    }
}
