/*
 * Base for container screens backed by an empty container, whose subclasses turn their state into
 * text and read text back in.
 */
package com.pixelmonmod.pixelmon.client.gui.pokemoneditor;

import com.pixelmonmod.pixelmon.gui.ContainerEmpty;

import net.minecraft.client.gui.inventory.GuiContainer;

public abstract class GuiContainerImportable extends GuiContainer {
    protected GuiContainerImportable() {
        super(new ContainerEmpty());
    }

    /**
     * Returns the screen's current state as text for export.
     */
    protected abstract String getExportText();

    /**
     * Reads the given text into the screen and returns a String result to the caller.
     */
    protected abstract String importText(String text);
}
