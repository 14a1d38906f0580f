/*
 * A fixed 22 by 22 button that keeps the base button's own drawing and then paints a given sprite
 * over it at 18 by 18, inset by two pixels.
 */
package com.pixelmonmod.pixelmon.client.gui.widgets.button;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;

public class SpriteButton extends Button {
    private final ResourceLocation sprite;

    public SpriteButton(int x, int y, ResourceLocation sprite, Component text, OnPress onPress) {
        super(x, y, 22, 22, text, onPress, s -> Component.m_237119_());
        this.sprite = sprite;
    }

    @Override
    public void m_87963_(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTicks) {
        // The base drawing runs first so the sprite is painted on top of it; swapping these two
        // calls would let the base drawing cover the icon.
        super.m_87963_(guiGraphics, mouseX, mouseY, partialTicks);
        this.renderIcon(guiGraphics);
    }

    protected void renderIcon(GuiGraphics guiGraphics) {
        // An offset of 2 plus the 18-pixel size gives 2 + 18 + 2 = 22, matching the size fixed in
        // the constructor, so the sprite is centred.
        guiGraphics.m_292816_(this.sprite, this.m_252754_() + 2, this.m_252907_() + 2, 18, 18);
    }


}
