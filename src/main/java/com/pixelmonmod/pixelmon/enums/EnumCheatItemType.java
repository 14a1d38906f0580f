package com.pixelmonmod.pixelmon.enums;

/**
 * The kinds of cheat items.
 */
public enum EnumCheatItemType {
    Gold,
    Silver;
}
