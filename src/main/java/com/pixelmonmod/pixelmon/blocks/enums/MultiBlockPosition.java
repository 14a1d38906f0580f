/*
 * Three-part position enum that converts to and from its ordinal and uses lowercase names as its
 * string form.
 */
package com.pixelmonmod.pixelmon.blocks.enums;

import java.util.Locale;

import net.minecraft.util.StringRepresentable;

public enum MultiBlockPosition implements StringRepresentable {
    TOP,    // 0
    BOTTOM, // 1
    BASE;   // 2

    @Override
    public String m_7912_() {
        // Relies on the toString override below to give "top", "bottom" or "base".
        return this.toString();
    }

    public int toMeta() {
        return ordinal();
    }

    public static MultiBlockPosition fromMeta(int i) {
        // Inverse of toMeta: 2 gives BASE, and any value outside 0 to 2 throws
        // ArrayIndexOutOfBoundsException.
        return values()[i];
    }

    @Override
    public String toString() {
        return super.toString().toLowerCase(Locale.ROOT);
    }

}
