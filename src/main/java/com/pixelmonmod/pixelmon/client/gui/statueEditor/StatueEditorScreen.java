package com.pixelmonmod.pixelmon.client.gui.statueEditor;

import java.util.UUID;

import javax.annotation.Nullable;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

/**
 * The editor of a statue; the server tells which statue is being edited.
 */
public class StatueEditorScreen extends Screen {
    @Nullable
    public static UUID statueId;

    public StatueEditorScreen() {
        super(Component.m_237115_("gui.statue.title"));
    }
}
