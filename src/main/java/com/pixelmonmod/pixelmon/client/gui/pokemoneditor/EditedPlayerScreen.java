/*
 * Screen shown to a player whose Pokémon are being edited: it draws its title centred over the
 * rest. m_6913_ answers false until markForceClose sets forceClose. The static UUID and name of
 * the editing player are shared by every instance.
 */
package com.pixelmonmod.pixelmon.client.gui.pokemoneditor;

import com.pixelmonmod.pixelmon.client.gui.ScreenHelper;

import java.util.UUID;

import javax.annotation.Nullable;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

/**
 * Shown to a player whose party an operator is editing; it stays until the editing ends.
 */
public class EditedPlayerScreen extends Screen {
    @Nullable
    public static UUID editingPlayerUUID;
    /**
     * Starts as an empty string rather than null, unlike the UUID.
     */
    public static String editingPlayerName = "";

    private boolean forceClose = false;

    public EditedPlayerScreen() {
        super(Component.m_237115_("gui.pokemoneditor.beingedited"));
    }

    public void markForceClose() {
        this.forceClose = true;
    }

    @Override
    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        ScreenHelper.drawCenteredString(graphics, this.f_96539_, this.f_96543_ / 2.0F, this.f_96544_ / 2.0F, 0xFFFFFF);
        super.m_88315_(graphics, mouseX, mouseY, partialTick);
    }

    @Override
    public boolean m_6913_() {
        return this.forceClose;
    }
}
