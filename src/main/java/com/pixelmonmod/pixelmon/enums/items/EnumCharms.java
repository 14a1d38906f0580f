package com.pixelmonmod.pixelmon.enums.items;

/**
 * The charms a player can have.
 */
public enum EnumCharms {
    Shiny,
    Oval,
    Exp,
    Catching,
    Mark
}
