/*
 * An empty abstract base class that only serves as a common parent type.
 */
package com.pixelmonmod.pixelmon.client.gui.overlay;

public abstract class Overlay {
}
