/*
 * Checked exception with an optional message, for when a player is not loaded.
 */
package com.pixelmonmod.pixelmon.storage;

public class PlayerNotLoadedException
extends Exception {
    public PlayerNotLoadedException() {
    }

    public PlayerNotLoadedException(String message) {
        super(message);
    }
}
