// Stand-in for Minecraft's client ConfirmLinkScreen: working (asks before opening a link; the answer goes to the callback).
package net.minecraft.client.gui.screens;

import it.unimi.dsi.fastutil.booleans.BooleanConsumer;

import net.minecraft.network.chat.CommonComponents;
import net.minecraft.network.chat.Component;

public class ConfirmLinkScreen extends ConfirmScreen {
    private final String url;
    private final boolean showWarning;

    public ConfirmLinkScreen(BooleanConsumer callback, String url, boolean trusted) {
        super(callback, Component.m_237115_(trusted ? "chat.link.confirmTrusted" : "chat.link.confirm"), Component.m_237113_(url), Component.m_237115_("chat.link.open"), CommonComponents.f_130656_);
        this.url = url;
        this.showWarning = !trusted;
    }
}
