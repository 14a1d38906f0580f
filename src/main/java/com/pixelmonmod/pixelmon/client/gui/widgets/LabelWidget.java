/*
 * Draws a list of text lines stacked at a fixed spacing, either centered on or left-aligned at its
 * own stored position. Its position and size are copies kept in this class and set through
 * setDimensions, separate from the parent widget's values. Callers can replace the text with
 * clearLines followed by addLine.
 */
package com.pixelmonmod.pixelmon.client.gui.widgets;

import com.pixelmonmod.pixelmon.client.gui.ScreenHelper;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.narration.NarrationElementOutput;
import net.minecraft.client.resources.language.I18n;
import net.minecraft.network.chat.Component;

public class LabelWidget extends AbstractWidget {
    private final Font fontRenderer;
    public final int id;

    /**
     * These copies, not the parent widget's position, decide where text is drawn. Moving the label
     * therefore needs setDimensions.
     */
    private int x;
    private int y;
    private int width;
    private int height;
    private int textColor;
    private boolean isCentered;

    private final List<String> lines = new ArrayList<>();

    public LabelWidget(String text, int id, int x, int y, int width, int height, int textColor) {
        super(x, y, width, height, Component.m_237113_(text));
        this.fontRenderer = Minecraft.m_91087_().f_91062_;
        this.id = id;
        setDimensions(x, y, width, height);
        this.textColor = textColor;
        // Labels start centered. setCentered(false) switches to left-aligned drawing.
        this.isCentered = true;

        // The first line is the translation of the text passed in, while the widget message keeps
        // the raw text.
        addLine(I18n.m_118938_(text, new Object[0]));
    }

    public void setDimensions(int x, int y, int width, int height) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    /**
     * Lines are drawn in insertion order. Duplicates are kept and drawn again.
     */
    public void addLine(String text) {
        lines.add(text);
    }

    public void clearLines() {
        lines.clear();
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public void setCentered(boolean isCentered) {
        this.isCentered = isCentered;
    }

    protected void m_87963_(GuiGraphics matrix, int mouseX, int mouseY, float partialTicks) {
        int h = 0;
        for (String line : lines) {
            if (this.isCentered) {
                // When centered, the text is centered on this.x itself, not on the middle of the
                // width.
                ScreenHelper.drawCenteredString(matrix, fontRenderer, line, this.x, this.y + h, this.textColor, false);
            } else {
                ScreenHelper.drawString(matrix, fontRenderer, line, this.x, this.y + h, this.textColor, false, false);
            }
            // Each line moves down by the full stored height. With y 50 and height 10, three lines
            // are drawn at 50, 60 and 70.
            h += this.height;
        }
    }

    /**
     * Left empty, so the label adds nothing to narration.
     */
    @Override
    protected void m_168797_(NarrationElementOutput output) {
    }
}
