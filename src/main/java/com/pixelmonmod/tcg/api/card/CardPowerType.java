package com.pixelmonmod.tcg.api.card;

/**
 * A POWER is used by its owner during their turn, a BODY is always in effect.
 */
public enum CardPowerType {
    POWER,
    BODY
}
