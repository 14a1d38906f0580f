// Stand-in for Minecraft's client ImageWidget: plain (an image of a given size; drawing does nothing).
package net.minecraft.client.gui.components;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.narration.NarrationElementOutput;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;

public class ImageWidget extends AbstractWidget {
    private final ResourceLocation texture;

    ImageWidget(int x, int y, int width, int height, ResourceLocation texture) {
        super(x, y, width, height, Component.m_237119_());
        this.texture = texture;
    }

    /**
     * The stub ignores textureWidth and textureHeight and draws nothing, while Minecraft keeps
     * them to blit the texture over the widget.
     */
    public static ImageWidget m_295223_(int width, int height, ResourceLocation texture, int textureWidth, int textureHeight) {
        return new ImageWidget(0, 0, width, height, texture);
    }

    @Override
    protected void m_168797_(NarrationElementOutput output) {
    }

    @Override
    public void m_87963_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
    }
}
