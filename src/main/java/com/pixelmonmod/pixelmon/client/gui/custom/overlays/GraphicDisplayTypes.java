/*
 * Declares three constants, RightOnly, LeftOnly and LeftRight, and has no fields or methods.
 */
package com.pixelmonmod.pixelmon.client.gui.custom.overlays;

public enum GraphicDisplayTypes {
    RightOnly,
    LeftOnly,
    LeftRight;
}
