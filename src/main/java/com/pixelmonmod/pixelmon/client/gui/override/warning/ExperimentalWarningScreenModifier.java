/*
 * Targets ExperimentsScreen and, right after each instance finishes initialising its widgets,
 * calls m_269544_ on it without waiting for user input.
 */
package com.pixelmonmod.pixelmon.client.gui.override.warning;

import com.pixelmonmod.pixelmon.client.gui.override.ScreenModifier;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.worldselection.ExperimentsScreen;
import net.minecraftforge.client.event.ScreenEvent;

public class ExperimentalWarningScreenModifier implements ScreenModifier {
    public Class<? extends Screen> getScreenClass() {
        return ExperimentsScreen.class;
    }

    public void onPreRender(ScreenEvent.Init.Post event) {
        ((ExperimentsScreen)(Object)event.getScreen()).m_269544_();
    }
}
