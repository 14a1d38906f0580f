/*
 * Provides a button whose widget drawing is empty, so it only catches presses inside its area. One
 * constructor sizes it to cover the whole parent screen. setPosition can move and resize it later.
 */
package com.pixelmonmod.pixelmon.client.gui.widgets;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;

public class InvisibleButton extends IndexedButton {
    public InvisibleButton(int buttonId, Screen parent, Button.OnPress pressedAction) {
        // The parent screen's f_96543_ and f_96544_ are passed as width and height, so the button
        // covers the screen from the origin.
        super(buttonId, 0, 0, parent.f_96543_, parent.f_96544_, "", pressedAction);
        setPosition(0, 0, parent.f_96543_, parent.f_96544_);
    }

    public InvisibleButton(int id, int x, int y, int width, int height, String title, Button.OnPress pressedAction) {
        super(id, x, y, width, height, title, pressedAction);
    }

    /**
     * The cast is unchecked, so the caller picks T. If T is not this object's class, the caller's
     * assignment throws ClassCastException.
     */
    @SuppressWarnings("unchecked")
    public <T extends IndexedButton> T setPosition(int x, int y, int width, int height) {
        this.f_93620_ = x;
        this.f_93621_ = y;
        this.f_93618_ = width;
        this.f_93619_ = height;
        return (T) this;
    }

    @Override
    public void m_87963_(GuiGraphics graphics, int mouseX, int mouseY, float partialTicks) {}
}
