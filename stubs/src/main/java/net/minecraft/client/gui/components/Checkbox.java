// Stand-in for Minecraft's client Checkbox: working (a press flips the selected flag; of drawing only its label, right of the box).
package net.minecraft.client.gui.components;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.narration.NarrationElementOutput;
import net.minecraft.network.chat.Component;
import net.minecraft.util.Mth;

public class Checkbox extends AbstractButton {
    private boolean selected;
    private final boolean showLabel;

    public Checkbox(int x, int y, int width, int height, Component message, boolean selected) {
        this(x, y, width, height, message, selected, true);
    }

    public Checkbox(int x, int y, int width, int height, Component message, boolean selected, boolean showLabel) {
        super(x, y, width, height, message);
        this.selected = selected;
        this.showLabel = showLabel;
    }

    @Override
    public void m_5691_() {
        this.selected = !this.selected;
    }

    public boolean m_93840_() {
        return this.selected;
    }

    @Override
    protected void m_87963_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        // Only the label is drawn; Minecraft's checkbox also draws the box sprite, checked or not.
        if (this.showLabel) {
            graphics.m_280430_(Minecraft.m_91087_().f_91062_, this.m_6035_(), this.m_252754_() + 24, this.m_252907_() + (this.f_93619_ - 8) / 2, 14737632 | Mth.m_14167_(this.f_93625_ * 255.0F) << 24);
        }
    }

    @Override
    protected void m_168797_(NarrationElementOutput output) {
        this.m_168802_(output);
    }
}
