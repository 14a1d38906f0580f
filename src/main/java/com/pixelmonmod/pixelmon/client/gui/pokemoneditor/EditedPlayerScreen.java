package com.pixelmonmod.pixelmon.client.gui.pokemoneditor;

import java.util.UUID;

import javax.annotation.Nullable;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

/**
 * Shown to a player whose party an operator is editing; it stays until the editing ends.
 */
public class EditedPlayerScreen extends Screen {
    @Nullable
    public static UUID editingPlayerUUID;
    public static String editingPlayerName = "";

    private boolean forceClose = false;

    public EditedPlayerScreen() {
        super(Component.m_237115_("gui.pokemoneditor.beingedited"));
    }

    public void markForceClose() {
        this.forceClose = true;
    }

    @Override
    public boolean m_6913_() {
        return this.forceClose;
    }
}
