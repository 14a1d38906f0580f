package com.pixelmonmod.api.client.screen.event;

import com.pixelmonmod.api.client.screen.ScreenStyle;

import java.util.Optional;

import net.minecraftforge.eventbus.api.Event;

/**
 * Used to register new {@link com.pixelmonmod.api.client.screen.ScreenStyle} components.
 */
public class RegisterScreenStylesEvent extends Event {

    /**
     * Attempts to build a screen design.
     * @param name The screen design to build.
     * @return An optional containing a screen design, if successful.
     */
    public Optional<ScreenStyle.Design> makeDesign(String name) {
        // Delegates to ScreenStyle; an empty optional means no design could be built for this
        // name.
        return ScreenStyle.makeDesign(name);
    }

    /**
     * Attempts to build a color scheme.
     * @param name The color scheme to build.
     * @return An optional containing a color scheme, if successful.
     */
    public Optional<ScreenStyle.ColorScheme> makeColorScheme(String name) {
        // Delegates to ScreenStyle; an empty optional means no color scheme could be built for
        // this name.
        return ScreenStyle.makeColorScheme(name);
    }
}
