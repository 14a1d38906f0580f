/*
 * Battle screen display modes that next() cycles in declaration order, with NONE wrapping back to
 * ALL.
 */
package com.pixelmonmod.pixelmon.api.storage;

public enum BattleScreenMode {
    ALL,
    TRANSPARENT_BACKGROUND,
    NO_BACKGROUND,
    POKEMON_ELEMENTS,
    NONE;

    private static final BattleScreenMode[] VALUES = values();

    public BattleScreenMode next() {
        return VALUES[(this.ordinal() + 1) % VALUES.length];
    }
}
