/*
 * Contract for an inventory screen, with a render call, a z level, a left edge that callers can
 * read and shift, the screen's button list and a search refresh hook.
 */
package com.pixelmonmod.pixelmon.client.gui.inventory;

import java.util.List;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Renderable;

public interface InventoryPixelmonBase
{

    void m_88315_(GuiGraphics arg, int mouseX, int mouseY, float partialTicks);

    float getZLevel();

    int getGUILeft();

    void offsetGUILeft(int l);

    List<Renderable> getButtonList();

    void refreshSearchResults();

}
