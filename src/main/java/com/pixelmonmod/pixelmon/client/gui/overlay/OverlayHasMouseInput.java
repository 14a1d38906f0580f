/*
 * An abstract subclass of Overlay that adds no members and cannot be instantiated directly.
 */
package com.pixelmonmod.pixelmon.client.gui.overlay;

public abstract class OverlayHasMouseInput extends Overlay {
}
