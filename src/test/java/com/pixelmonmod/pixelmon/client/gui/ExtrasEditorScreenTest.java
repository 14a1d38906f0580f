/*
 * Checks that the pause menu's Pixelmon button opens the extras editor, and that switching wings
 * on there is stored on the server and reflected in the button's label.
 */
package com.pixelmonmod.pixelmon.client.gui;

import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.pixelmonmod.pixelmon.storage.extras.PixelExtrasData;
import com.pixelmonmod.pixelmon.storage.extras.PixelExtrasStorage;
import host.Play;
import host.TestGame;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.PauseScreen;
import net.minecraftforge.network.LocalNetwork;
import org.junit.jupiter.api.Test;

/** The pause menu's Pixelmon button opens the extras editor, whose choices the server keeps and sends back. */
class ExtrasEditorScreenTest
{
    @Test
    void wingsSwitchedOnInTheExtrasEditorAreKeptByTheServer()
    {
        // Called only for its effect; the result is not used.
        TestGame.session();
        LocalNetwork.runOnClient(() -> Minecraft.m_91087_().m_91152_(new PauseScreen(true)));
        Play.clickLabelled("menu.pixelmon");
        assertInstanceOf(ExtrasEditorScreen.class, Play.screen());
        Play.clickLabelled("Wings: OFF");
        // One tick lets the toggle reach the server before the stored data is read.
        TestGame.tick(1);
        try
        {
            assertTrue(PixelExtrasStorage.getData(TestGame.player().m_20148_()).isEnabled(PixelExtrasData.Category.WINGS));
            assertNotNull(Play.find("Wings: ON"));
        }
        finally
        {
            // Wings are switched off and the screen is closed even after a failure, so later tests
            // see the default extras.
            PixelExtrasStorage.getData(TestGame.player().m_20148_()).setEnabled(PixelExtrasData.Category.WINGS, false);
            LocalNetwork.runOnClient(() -> Minecraft.m_91087_().m_91152_(null));
        }
    }
}
