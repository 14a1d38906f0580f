/*
 * Whenever a JoinMultiplayerScreen finishes initialising, onPreRender hands m_91152_ a new
 * CustomMultiplayerScreen whose parent is a freshly built TitleScreen, not the screen that led
 * there.
 */
package com.pixelmonmod.pixelmon.client.gui.override.servers;

import com.pixelmonmod.pixelmon.client.gui.override.ScreenModifier;
import com.pixelmonmod.pixelmon.client.gui.override.servers.screen.CustomMultiplayerScreen;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.TitleScreen;
import net.minecraft.client.gui.screens.multiplayer.JoinMultiplayerScreen;
import net.minecraftforge.client.event.ScreenEvent;

public class MultiplayerScreenModifier implements ScreenModifier {

    @Override
    public Class<? extends Screen> getScreenClass() {
        return JoinMultiplayerScreen.class;
    }

    @Override
    public void onPreRender(ScreenEvent.Init.Post event) {
        Minecraft.m_91087_().m_91152_(new CustomMultiplayerScreen(new TitleScreen()));
    }

}
