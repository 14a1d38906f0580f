/*
 * Render callback given the screen, graphics, mouse position and partial ticks; andThen runs this
 * one, then another, with the same arguments.
 */
package com.pixelmonmod.api.client.screen.util;

import com.pixelmonmod.api.client.screen.StatefulScreen;

import java.util.Objects;

import net.minecraft.client.gui.GuiGraphics;

@FunctionalInterface
public interface RenderConsumer {

    void accept(StatefulScreen screen, GuiGraphics graphics, int mouseX, int mouseY, float partialTicks);

    default RenderConsumer andThen(RenderConsumer after) {
        // A null after fails here, when chaining, rather than later during rendering.
        Objects.requireNonNull(after);
        return (t, r, x, y, p) -> {
            accept(t, r, x, y, p);
            after.accept(t, r, x, y, p);
        };
    }
}
