package com.pixelmonmod.pixelmon.enums.items;

/**
 * The fishing rods.
 */
public enum EnumRodType {
    OldRod,
    GoodRod,
    SuperRod,
    OasRod;
}
