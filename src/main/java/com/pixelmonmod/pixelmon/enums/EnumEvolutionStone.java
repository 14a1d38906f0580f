/*
 * Lists ten stone constants only, with no fields or methods; declaration order fixes each ordinal.
 */
package com.pixelmonmod.pixelmon.enums;

/**
 * The evolution stones.
 */
public enum EnumEvolutionStone {
    Firestone,
    Waterstone,
    Thunderstone,
    Leafstone,
    Moonstone,
    Sunstone,
    Dawnstone,
    Duskstone,
    Shinystone,
    Icestone;
}
