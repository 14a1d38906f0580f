/*
 * getScreenClass names the screen a modifier is filed under; both event hooks default to doing
 * nothing.
 */
package com.pixelmonmod.pixelmon.client.gui.override;

import net.minecraft.client.gui.screens.Screen;
import net.minecraftforge.client.event.ScreenEvent;

public interface ScreenModifier {
    Class<? extends Screen> getScreenClass();

    default void onPreRender(ScreenEvent.Init.Post event){}
    default void onBackgroundDraw(ScreenEvent.BackgroundRendered event){}
}
