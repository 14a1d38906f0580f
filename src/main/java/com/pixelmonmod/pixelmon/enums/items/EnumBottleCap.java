package com.pixelmonmod.pixelmon.enums.items;

/**
 * The bottle caps used for hyper training.
 */
public enum EnumBottleCap {
    SILVER,
    GOLD;
}
