/*
 * Six lower-camel-case constants only; their ordinals follow declaration order.
 */
package com.pixelmonmod.pixelmon.enums.heldItems;

/**
 * The breeding incenses.
 */
public enum EnumIncenses {
    oddIncense,
    pureIncense,
    rockIncense,
    roseIncense,
    seaIncense,
    waveIncense;
}
