package com.pixelmonmod.api.client.screen.util;

import net.minecraft.client.gui.GuiGraphics;

/**
 * Purely a transforming operation for java graphics.
 *
 */
@FunctionalInterface
public interface Transformation {

    /** Apply transformation to a graphics implementation. */
    void transform(GuiGraphics graphics);
}
