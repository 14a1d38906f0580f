package com.pixelmonmod.pixelmon.enums;

/**
 * Which battle gimmicks a battle allows: mega evolution (and the other older ones), dynamax, or
 * both.
 */
public enum EnumOldGenMode {
    Mega,
    Dynamax,
    Both
}
