package com.pixelmonmod.pixelmon.client.gui.widgets;

/**
 * Where a line of text sits relative to its x position.
 */
public enum TextAlignment {
    Left,
    Center,
    Right
}
