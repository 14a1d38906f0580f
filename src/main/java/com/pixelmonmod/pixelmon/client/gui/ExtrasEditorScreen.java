package com.pixelmonmod.pixelmon.client.gui;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

/**
 * Lets a player choose how their extras (cosmetics) are shown.
 */
public class ExtrasEditorScreen extends Screen {
    public ExtrasEditorScreen() {
        super(Component.m_237115_("gui.extras.title"));
    }
}
