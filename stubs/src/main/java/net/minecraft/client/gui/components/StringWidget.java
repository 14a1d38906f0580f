// Stand-in for Minecraft's client StringWidget: plain (a text label sized from the font, drawn centred in its box and cut to its width).
package net.minecraft.client.gui.components;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.locale.Language;
import net.minecraft.network.chat.Component;
import net.minecraft.util.FormattedCharSequence;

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
        Component message = this.m_6035_();
        Font font = this.m_269560_();
        int width = font.m_92852_(message);
        // Always centred here; Minecraft's label can also align left or right.
        int x = this.m_252754_() + Math.round(0.5F * (float) (this.f_93618_ - width));
        int y = this.m_252907_() + (this.f_93619_ - 9) / 2;
        FormattedCharSequence text = width > this.f_93618_ ? Language.m_128107_().m_5536_(font.m_92854_(message, this.f_93618_)) : message.m_7532_();
        graphics.m_280648_(font, text, x, y, this.m_269468_());
    }
}
