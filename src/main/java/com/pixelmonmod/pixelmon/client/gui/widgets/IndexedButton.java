package com.pixelmonmod.pixelmon.client.gui.widgets;

import net.minecraft.client.gui.components.Button;
import net.minecraft.network.chat.Component;

/**
 * A button that carries a number, so one handler can tell the buttons of a screen apart.
 */
public class IndexedButton extends Button {
    /**
     * Not checked for uniqueness; a screen has to hand out distinct ids itself.
     */
    public int id;

    public IndexedButton(int id, int x, int y, int width, int height, Component text, Button.OnPress onPress) {
        super(x, y, width, height, text, onPress, f_252438_);
        this.id = id;
    }

    public IndexedButton(int id, int x, int y, int width, int height, String text, Button.OnPress onPress) {
        this(id, x, y, width, height, Component.m_237113_(text), onPress);
    }

    public void setMessage(String text) {
        this.m_93666_(Component.m_237113_(text));
    }
}
