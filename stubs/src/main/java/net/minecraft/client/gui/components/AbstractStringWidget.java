// Stand-in for Minecraft's client AbstractStringWidget: plain (a text label with a colour, drawn by the subclass).
package net.minecraft.client.gui.components;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.narration.NarrationElementOutput;
import net.minecraft.network.chat.Component;

public abstract class AbstractStringWidget extends AbstractWidget {
    private final Font font;
    private int color = 16777215;

    public AbstractStringWidget(int x, int y, int width, int height, Component message, Font font) {
        super(x, y, width, height, message);
        this.font = font;
    }

    @Override
    protected void m_168797_(NarrationElementOutput output) {
    }

    protected final Font m_269560_() {
        return this.font;
    }

    protected final int m_269468_() {
        return this.color;
    }

    public AbstractStringWidget m_269033_(int color) {
        this.color = color;
        return this;
    }
}
