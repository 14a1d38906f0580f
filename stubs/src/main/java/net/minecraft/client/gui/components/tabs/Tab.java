// Stand-in for Minecraft's client Tab: plain (a titled page of widgets).
package net.minecraft.client.gui.components.tabs;

import java.util.function.Consumer;

import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.navigation.ScreenRectangle;
import net.minecraft.network.chat.Component;

public interface Tab {
    Component m_267600_();

    void m_267609_(Consumer<AbstractWidget> consumer);

    void m_267697_(ScreenRectangle rectangle);
}
