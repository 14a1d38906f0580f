/*
 * Gives a button a hover-disable flag and a static helper that sets that flag on every
 * HoverDisableButton in a screen's widget list. Other widget types in the list are left untouched.
 */
package com.pixelmonmod.pixelmon.client.gui.widgets;

import java.util.List;

import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.network.chat.Component;

public class HoverDisableButton extends IndexedButton {
    private boolean hoverDisabled;

    public HoverDisableButton(int buttonId, int x, int y, int widthIn, int heightIn, String buttonText) {
        // The press action does nothing, so pressing has no effect unless a subclass or caller
        // handles input elsewhere.
        super(buttonId, x, y, widthIn, heightIn, Component.m_237113_(buttonText), (b) -> {});
    }

    public void setHoverDisabled(boolean hoverDisabled) {
        this.hoverDisabled = hoverDisabled;
    }

    public static void setHoverDisabledScreen(List<GuiEventListener> widgets, boolean hoverDisabled) {
        for (GuiEventListener widget : widgets) {
            if (widget instanceof HoverDisableButton) {
                ((HoverDisableButton) widget).setHoverDisabled(hoverDisabled);
            }
        }
    }
}
