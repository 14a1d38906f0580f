// Stand-in for Minecraft's client GenericDirtMessageScreen: plain (a screen that only shows a message).
package net.minecraft.client.gui.screens;

import net.minecraft.network.chat.Component;

public class GenericDirtMessageScreen extends Screen {
    public GenericDirtMessageScreen(Component title) {
        super(title);
    }

    @Override
    public boolean m_6913_() {
        return false;
    }
}
