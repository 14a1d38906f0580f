/*
 * Attaches the loading-sprite parade to ConnectScreen, with its own sprite list and spawn
 * countdown.
 */
package com.pixelmonmod.pixelmon.client.gui.override.load;

import net.minecraft.client.gui.screens.ConnectScreen;
import net.minecraft.client.gui.screens.Screen;

public class ServerConnectModifier extends LoadingPokemonModifier {
    @Override
    public Class<? extends Screen> getScreenClass() {
        return ConnectScreen.class;
    }
}
