// Stand-in for Minecraft's client ConnectScreen: plain (shown while connecting; headless, no connection to other servers is made).
package net.minecraft.client.gui.screens;

import javax.annotation.Nullable;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ServerData;
import net.minecraft.client.multiplayer.resolver.ServerAddress;
import net.minecraft.network.Connection;
import net.minecraft.network.chat.Component;

public class ConnectScreen extends Screen {
    @Nullable
    public volatile Connection f_95684_;
    private final Screen parent;

    private ConnectScreen(Screen parent) {
        super(Component.m_237115_("connect.connecting"));
        this.parent = parent;
    }

    /**
     * Only shows this screen; the game's also connects to the address.
     */
    public static void m_278792_(Screen parent, Minecraft minecraft, ServerAddress address, ServerData serverData, boolean quickPlay) {
        ConnectScreen screen = new ConnectScreen(parent);
        minecraft.m_91152_(screen);
    }

    @Override
    public boolean m_6913_() {
        return false;
    }

    @Override
    public void m_7379_() {
        this.f_96541_.m_91152_(this.parent);
    }
}
