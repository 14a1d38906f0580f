/*
 * A single-line label that reports whether the mouse is over it, so a screen can show its
 * description on hover. The constructor measures the text once and fixes a hit box for the chosen
 * alignment, which draw and isHovering then share.
 */
package com.pixelmonmod.pixelmon.client.gui.widgets;

import com.pixelmonmod.pixelmon.client.gui.ScreenHelper;

import java.awt.Rectangle;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;

public class DescriptiveText {
    private String text;
    private String description;
    private int x;
    private int y;
    private TextAlignment align;
    private Rectangle boundingBox;

    public DescriptiveText(String text, String description, int x, int y, TextAlignment align) {
        this.text = text;
        this.description = description;
        this.x = x;
        this.y = y;
        this.align = align;

        int width = Minecraft.m_91087_().f_91062_.m_92895_(text);
        // Height is a fixed 10, not measured.
        int height = 10;
        int boundingX = x;
        int boundingY = y;

        // Example: for width 40 at x 100, Center gives a box from 80 to 120 and Right gives one
        // from 60 to 100.
        switch (align) {
            case Left:
                boundingX = x;
                break;
            case Center:
                boundingX = x - (width / 2);
                break;
            case Right:
                boundingX = x - width;
                break;
        }

        boundingBox = new Rectangle(boundingX, boundingY, width, height);
    }

    public void draw(GuiGraphics graphics) {
        switch (align) {
            case Left:
                graphics.m_280488_(Minecraft.m_91087_().f_91062_, text, x, y, 0);
                break;
            case Center:
                ScreenHelper.drawCenteredString(graphics, text, x, y, 0);
                break;
            case Right:
                ScreenHelper.drawStringRightAligned(graphics, text, x, y, 0, false);
                break;
        }
    }

    /**
     * Left and top edges count as inside, but right and bottom edges do not; empty text gives
     * width 0, which never matches.
     */
    public boolean isHovering(int mouseX, int mouseY) {
        return boundingBox.contains(mouseX, mouseY);
    }

    public String getDescription() {
        return this.description;
    }
}
