package com.pixelmonmod.pixelmon.client.gui;

/**
 * A screen that hides the mouse cursor while it is open.
 */
public interface HideMouse {
}
