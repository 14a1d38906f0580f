package com.pixelmonmod.pixelmon.enums;

import net.minecraft.world.item.DyeColor;

/**
 * The bikes, each with the colour it comes in.
 */
public enum EnumBike {
    Mach(DyeColor.RED),
    Acro(DyeColor.YELLOW);

    public final DyeColor defaultColor;

    EnumBike(DyeColor defaultColor) {
        this.defaultColor = defaultColor;
    }
}
