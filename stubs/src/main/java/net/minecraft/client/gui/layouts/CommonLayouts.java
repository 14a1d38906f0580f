// Stand-in for Minecraft's client CommonLayouts: working (an element with a text label above it).
package net.minecraft.client.gui.layouts;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.components.StringWidget;
import net.minecraft.network.chat.Component;

public class CommonLayouts {
    public static Layout m_294456_(Font font, LayoutElement element, Component label) {
        LinearLayout layout = LinearLayout.m_293633_().m_294823_(4);
        layout.m_264406_(new StringWidget(label, font));
        layout.m_264406_(element);
        return layout;
    }
}
