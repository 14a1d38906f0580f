/*
 * Lists the curry flavour keys, twenty-six constants from PLAIN to GIGANTAMIX, with no other
 * members; inserting one shifts every later ordinal.
 */
package com.pixelmonmod.pixelmon.enums;

/**
 * The curry flavours, by their main ingredient.
 */
public enum EnumCurryKey {
    PLAIN,
    SAUSAGE,
    JUICY,
    RICH,
    BEANS,
    TOAST,
    PASTA,
    SALAD,
    FRIED_FOOD,
    BOILED_EGG,
    TROPICAL,
    CREAM,
    COCONUT,
    INSTANT_NOODLE,
    BURGER,
    HERB,
    LEEK,
    POTATO,
    BONE,
    APPLE,
    MUSHROOM,
    SMOKE_POKE,
    SEASONED,
    CHEESE,
    DECORATIVE,
    GIGANTAMIX;
}
