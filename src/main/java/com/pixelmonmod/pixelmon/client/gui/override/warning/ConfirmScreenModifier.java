/*
 * Watches confirm screens and answers certain ones without a click by passing true to the screen's
 * f_95649_ callback. It acts only when f_95651_ holds translatable text whose m_237508_ string is
 * one of two experimental-world keys. onPreRender checks one key once the screen's widgets are
 * initialised. onBackgroundDraw checks the other key each time the background is drawn.
 */
package com.pixelmonmod.pixelmon.client.gui.override.warning;

import com.pixelmonmod.pixelmon.client.gui.override.ScreenModifier;

import net.minecraft.client.gui.screens.ConfirmScreen;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.contents.TranslatableContents;
import net.minecraftforge.client.event.ScreenEvent;

public class ConfirmScreenModifier implements ScreenModifier {
    public Class<? extends Screen> getScreenClass() {
        return ConfirmScreen.class;
    }

    public void onPreRender(ScreenEvent.Init.Post event) {
        ConfirmScreen confirmScreen = (ConfirmScreen)event.getScreen();
        // Literal or other non-translatable text has no key to compare, so such screens are left
        // untouched.
        if (confirmScreen.f_95651_.m_214077_() instanceof TranslatableContents) {
            TranslatableContents textComponent = (TranslatableContents)confirmScreen.f_95651_.m_214077_();
            if (textComponent.m_237508_().equals("selectWorld.warning.experimental.question")) {
                // Automatically accept the experimental settings warning
                confirmScreen.f_95649_.accept(true);
            }
        }

    }

    public void onBackgroundDraw(ScreenEvent.BackgroundRendered event) {
        ConfirmScreen confirmScreen = (ConfirmScreen)event.getScreen();
        // This is the same test as in onPreRender but for the backup-warning key; any other key
        // does nothing.
        if (confirmScreen.f_95651_.m_214077_() instanceof TranslatableContents) {
            TranslatableContents textComponent = (TranslatableContents)confirmScreen.f_95651_.m_214077_();
            if (textComponent.m_237508_().equals("selectWorld.backupWarning.experimental")) {
                confirmScreen.f_95649_.accept(true);
            }
        }

    }
}
