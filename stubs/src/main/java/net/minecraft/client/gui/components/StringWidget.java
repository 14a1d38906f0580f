// Stand-in for Minecraft's client StringWidget: plain (a text label sized from the font; drawing does nothing).
package net.minecraft.client.gui.components;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;

public class StringWidget extends AbstractStringWidget {
    public StringWidget(Component message, Font font) {
        this(0, 0, font.m_92852_(message), 9, message, font);
    }

    public StringWidget(int width, int height, Component message, Font font) {
        this(0, 0, width, height, message, font);
    }

    public StringWidget(int x, int y, int width, int height, Component message, Font font) {
        super(x, y, width, height, message, font);
        this.f_93623_ = false;
    }

    @Override
    public StringWidget m_269033_(int color) {
        super.m_269033_(color);
        return this;
    }

    @Override
    public void m_87963_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
    }
}
