/*
 * Battle camera perspectives that next() cycles in declaration order, wrapping from POKEMON back
 * to CAMERA.
 */
package com.pixelmonmod.pixelmon.api.storage;

public enum BattlePerspectiveMode {
    CAMERA,
    PLAYER,
    POKEMON;

    private static final BattlePerspectiveMode[] VALUES = values();

    public BattlePerspectiveMode next() {
        return VALUES[(this.ordinal() + 1) % VALUES.length];
    }
}
