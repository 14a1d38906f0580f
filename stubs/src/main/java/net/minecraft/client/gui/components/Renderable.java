// Stand-in for Minecraft's client Renderable: plain (something a screen asks to draw; drawing does nothing here).
package net.minecraft.client.gui.components;

import net.minecraft.client.gui.GuiGraphics;

public interface Renderable {
    void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick);
}
