/*
 * A checkbox widget that replaces the superclass painting with its own. Each m_87963_ call fills
 * the widget rectangle with a black quad, then lays a texture over the same rectangle only while
 * m_93840_ returns true.
 */
package com.pixelmonmod.pixelmon.client.gui.widgets;

import com.pixelmonmod.pixelmon.api.util.helpers.ResourceLocationHelper;
import com.pixelmonmod.pixelmon.client.gui.ScreenHelper;

import java.awt.Color;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.Checkbox;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;

public class CheckboxButton extends Checkbox {
    private static final ResourceLocation TEXTURE = ResourceLocationHelper.of("pixelmon:textures/gui/uielements/tile165.png");

    public CheckboxButton(int componentId, int xPos, int yPos, int width, int height, boolean textDisplayed, Button.OnPress onPress) {
        super(xPos, yPos, width, height, Component.m_237119_(), textDisplayed);
    }

    public void m_87963_(GuiGraphics matrix, int mouseX, int mouseY, float partialTicks) {
        // The four corners run clockwise from (f_93620_, f_93621_), spanning f_93618_ across and
        // f_93619_ down, all at depth 0.
        ScreenHelper.drawQuad(matrix, this.f_93620_, this.f_93621_, 0.0F, this.f_93620_ + this.f_93618_, this.f_93621_, 0.0F, this.f_93620_ + this.f_93618_, this.f_93621_ + this.f_93619_, 0.0F, this.f_93620_, this.f_93621_ + this.f_93619_, 0.0F, Color.BLACK);
        if (this.m_93840_()) {
            // UV 0 to 1 on both axes stretches the whole texture over the rectangle.
            ScreenHelper.drawImageQuad(TEXTURE, matrix, this.f_93620_, this.f_93621_, this.f_93618_, this.f_93619_, 0.0F, 0.0F, 1.0F, 1.0F, 1.0F, 1.0F, 1.0F, 1.0F, partialTicks);
        }
    }
}
