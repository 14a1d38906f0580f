package com.pixelmonmod.pixelmon.client.gui.widgets;

import net.minecraft.client.gui.components.Button;
import net.minecraft.network.chat.Component;

/**
 * A button with rounded ends, as the dialogue screens show them.
 */
public class RoundButton extends Button {
    public RoundButton(int x, int y, int width, Component text, Button.OnPress onPress) {
        super(x, y, width, 20, text, onPress, f_252438_);
    }

    public RoundButton(int x, int y, int width, int height, Component text, Button.OnPress onPress) {
        super(x, y, width, height, text, onPress, f_252438_);
    }
}
