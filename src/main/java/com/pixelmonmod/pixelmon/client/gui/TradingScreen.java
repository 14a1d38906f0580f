package com.pixelmonmod.pixelmon.client.gui;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

/**
 * The trade machine's screen, showing the two players' offers (ClientTradingManager).
 */
public class TradingScreen extends Screen {
    public TradingScreen() {
        super(Component.m_237115_("gui.trading.title"));
    }
}
