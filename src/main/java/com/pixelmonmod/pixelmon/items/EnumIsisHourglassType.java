/*
 * Two hourglass variants, Silver and Gold, with a private no-argument constructor.
 */
package com.pixelmonmod.pixelmon.items;

public enum EnumIsisHourglassType {
    Silver,
    Gold;

    private EnumIsisHourglassType() {
    }
}
