package com.pixelmonmod.pixelmon.enums.items;

/**
 * The badge case colours.
 */
public enum EnumBadgeCase {
    Black,
    Blue,
    Green,
    Pink,
    Red,
    White,
    Yellow;
}
