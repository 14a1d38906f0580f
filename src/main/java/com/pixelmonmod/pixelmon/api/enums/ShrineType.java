package com.pixelmonmod.pixelmon.api.enums;

/**
 * The legendary bird shrines and the orbs that open them.
 */
public enum ShrineType {
    ARTICUNO,
    ZAPDOS,
    MOLTRES;
}
