/*
 * Provides a button that keeps an on/off state and shows a translated on or off label to match.
 * setOn and toggle both update the state and the label together.
 */
package com.pixelmonmod.pixelmon.client.gui.widgets;

import net.minecraft.client.gui.components.Button;
import net.minecraft.network.chat.Component;

public class OnOffButton extends IndexedButton {
    private boolean on;

    public OnOffButton(int id, int x, int y, int width, int height, boolean on, Button.OnPress pressedAction) {
        super(id, x, y, width, height, Component.m_237119_(), pressedAction);
        this.on = on;
        updateText();
    }

    /**
     * Returns the state after flipping. A pressed action that calls this gets the new value.
     */
    public boolean toggle() {
        setOn(!on);
        return on;
    }

    private void updateText() {
        // Uses the translation keys gui.battlerules.on and gui.battlerules.off.
        this.m_93666_(Component.m_237115_("gui.battlerules." + (on ? "on" : "off")));
    }

    public boolean isOn() {
        return on;
    }

    public void setOn(boolean on) {
        this.on = on;
        updateText();
    }
}
