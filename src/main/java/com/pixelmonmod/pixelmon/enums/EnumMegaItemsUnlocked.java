package com.pixelmonmod.pixelmon.enums;

/**
 * Which gimmick items a player has unlocked.
 */
public enum EnumMegaItemsUnlocked {
    None,
    Mega,
    Dynamax,
    Both;

    /**
     * Both passes this check and canDynamax as well, while None passes neither.
     */
    public boolean canMega() {
        return this == Mega || this == Both;
    }

    public boolean canDynamax() {
        return this == Dynamax || this == Both;
    }
}
