package com.pixelmonmod.pixelmon.client.gui.widgets;

import java.awt.Color;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;

/**
 * A button with rounded ends, as the dialogue screens show them; the screen draws it and asks
 * whether the mouse is on it, relative to an offset.
 */
public class RoundButton {
    /**
     * x and y are relative; the screen passes the offset when it draws and hit-tests.
     */
    private final int x;
    private final int y;
    private final Component text;
    private final int width;
    private final int height;
    /**
     * Defaults until the setters replace them: white, light grey on hover.
     */
    private Color backgroundColor = Color.WHITE;
    private Color backgroundHoverColor = Color.LIGHT_GRAY;

    public RoundButton(int x, int y, Component text, int width, int height) {
        this.x = x;
        this.y = y;
        this.text = text;
        this.width = width;
        this.height = height;
    }

    public Component getText() {
        return this.text;
    }

    public void setBackgroundColor(Color color) {
        this.backgroundColor = color;
    }

    public void setBackgroundHoverColor(Color color) {
        this.backgroundHoverColor = color;
    }

    public boolean isMouseOver(int offsetX, int offsetY, double mouseX, double mouseY) {
        // Half-open bounds: offset 100, x 10 and width 50 take 110 <= mouseX < 160, so buttons
        // placed edge to edge never share a pixel.
        return mouseX >= offsetX + this.x && mouseX < offsetX + this.x + this.width && mouseY >= offsetY + this.y && mouseY < offsetY + this.y + this.height;
    }

    public void drawButton(GuiGraphics graphics, int offsetX, int offsetY, int mouseX, int mouseY, float zLevel) {
    }
}
