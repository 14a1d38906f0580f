/*
 * Button drawn only as a texture tinted by r, g and b, with an empty message. Its position and
 * tint can be changed after creation through setters that return the button, so calls can be
 * chained.
 */
package com.pixelmonmod.pixelmon.client.gui.widgets;

import com.pixelmonmod.pixelmon.client.gui.ScreenHelper;

import java.awt.Color;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;

public class ImageButton extends IndexedButton {
    protected final ResourceLocation resource;
    /**
     * Tint channels are on a 0 to 1 scale and are passed to drawImage on each frame.
     */
    protected float r;
    protected float g;
    protected float b;

    public ImageButton(int id, int x, int y, int width, int height, ResourceLocation resource, float r, float g, float b, Button.OnPress pressedAction) {
        super(id, x, y, width, height, Component.m_237119_(), pressedAction);
        this.resource = resource;
        this.r = r;
        this.g = g;
        this.b = b;
    }

    /**
     * Draws only when f_93624_ is true; hover state is not consulted here.
     */
    @Override
    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTicks) {
        // mouse over functionality only in subclasses
        if (f_93624_)
            ScreenHelper.drawImage(resource, graphics, f_93620_, f_93621_, f_93618_, f_93619_, r, g, b, 1.0f, 1.0f);
    }

    public ImageButton updatePosition(int x, int y) {
        this.f_93620_ = x;
        this.f_93621_ = y;
        return this;
    }

    public ImageButton setColor(Color color) {
        // Converts 0 to 255 channels to 0 to 1: red 255, green 51 and blue 0 become 1.0, 0.2 and
        // 0.0.
        return this.setColor((float)color.getRed() / 255F, (float)color.getGreen() / 255F, (float)color.getBlue() / 255F);
    }

    public ImageButton setColor(float r, float g, float b) {
        this.r = r;
        this.g = g;
        this.b = b;
        return this;
    }

    public boolean isHovered(int mouseX, int mouseY) {
        // Both edges are inclusive: with f_93618_ of 20 at f_93620_ 10, x values 10 through 30
        // count, one pixel more than an exclusive test.
        return mouseX >= this.f_93620_ && mouseX <= this.f_93620_ + this.f_93618_ && mouseY >= this.f_93621_ && mouseY <= this.f_93621_ + this.f_93619_;
    }
}
