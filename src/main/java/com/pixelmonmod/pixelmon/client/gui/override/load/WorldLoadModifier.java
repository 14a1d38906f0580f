/*
 * Attaches the loading-sprite parade to LevelLoadingScreen, with its own sprite list and spawn
 * countdown.
 */
package com.pixelmonmod.pixelmon.client.gui.override.load;

import net.minecraft.client.gui.screens.LevelLoadingScreen;
import net.minecraft.client.gui.screens.Screen;

public class WorldLoadModifier extends LoadingPokemonModifier {
    @Override
    public Class<? extends Screen> getScreenClass() {
        return LevelLoadingScreen.class;
    }
}
