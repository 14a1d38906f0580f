/*
 * A standard button that also carries an icon resource fixed at construction and, each time it is
 * drawn, paints that icon as a small square near its right edge on top of the normal button.
 */
package com.pixelmonmod.pixelmon.client.gui.widgets;

import com.pixelmonmod.pixelmon.client.gui.ScreenHelper;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;

public class ButtonWithIcon extends net.minecraft.client.gui.components.Button {
    private final ResourceLocation icon;

    public ButtonWithIcon(ResourceLocation icon, int x, int y, int w, int h, Component text, Button.OnPress action) {
        super(x, y, w, h, text, action, s -> Component.m_237119_());
        this.icon = icon;
    }

    public ResourceLocation getIcon() {
        return icon;
    }

    @Override
    public void m_87963_(GuiGraphics matrix, int mx, int my, float pt) {
        super.m_87963_(matrix, mx, my, pt);

        // Drawn after the superclass call so the icon sits over the button; the button's left edge
        // plus its width minus 14, with an 8-unit icon, leaves a 6-unit margin on the right,
        // matching the 6-unit offset from the top.
        ScreenHelper.drawImage(matrix, getIcon(), this.f_93620_ + this.f_93618_ - 14, this.f_93621_ + 6.0F, 8.0F, 8.0F, 1.0F);
    }
}
