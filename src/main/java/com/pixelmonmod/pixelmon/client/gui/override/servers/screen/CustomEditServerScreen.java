package com.pixelmonmod.pixelmon.client.gui.override.servers.screen;

import com.pixelmonmod.pixelmon.client.gui.override.servers.list.ExtendedServerData;

import it.unimi.dsi.fastutil.booleans.BooleanConsumer;

import net.minecraft.client.gui.screens.Screen;

/**
 * Edits a saved server: the same fields as adding one, filled in with the server's.
 */
public class CustomEditServerScreen extends CustomAddServerScreen {
    public CustomEditServerScreen(Screen lastScreen, BooleanConsumer callback, ExtendedServerData serverData) {
        // Adds nothing to CustomAddServerScreen but its type; the same serverData is handed on.
        super(lastScreen, callback, serverData);
    }
}
