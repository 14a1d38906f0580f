/*
 * Provides a button drawn as a single texture stretched over its bounds and tinted with the red,
 * green and blue factors given at construction. It has no label.
 */
package com.pixelmonmod.pixelmon.client.gui.widgets;

import com.pixelmonmod.pixelmon.client.gui.ScreenHelper;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;

public class ImageButton extends IndexedButton {
    private final ResourceLocation resource;
    private final float r, g, b;

    public ImageButton(int id, int x, int y, int width, int height, ResourceLocation resource, float r, float g, float b, Button.OnPress pressedAction) {
        super(id, x, y, width, height, Component.m_237119_(), pressedAction);
        this.resource = resource;
        this.r = r;
        this.g = g;
        this.b = b;
    }

    /**
     * Replaces the parent's drawing entirely. The image is drawn on every call, regardless of
     * mouse position or press state, and nothing checks any visibility flag first.
     */
    public void m_88315_(GuiGraphics graphics, int par1, int par2, float partialTicks) {
        ScreenHelper.drawImage(this.resource, graphics, this.f_93620_, this.f_93621_, this.f_93618_, this.f_93619_,
                this.r, this.g, this.b, 1.0F, 1.0F);
    }
}
