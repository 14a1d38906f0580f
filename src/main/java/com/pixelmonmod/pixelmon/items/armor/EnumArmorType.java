/*
 * Enumerates four armor piece kinds; ordinals follow declaration order.
 */
package com.pixelmonmod.pixelmon.items.armor;

public enum EnumArmorType {
    Helm,
    Plate,
    Legs,
    Boots
}
