// Stand-in for Minecraft's client Checkbox: working (a press flips the selected flag; drawing does nothing).
package net.minecraft.client.gui.components;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.narration.NarrationElementOutput;
import net.minecraft.network.chat.Component;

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
    }

    @Override
    protected void m_168797_(NarrationElementOutput output) {
        this.m_168802_(output);
    }
}
