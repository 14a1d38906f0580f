/*
 * Two-value position enum with lookup by index and a lowercase string form.
 */
package com.pixelmonmod.pixelmon.blocks.enums;

import java.util.Locale;

import net.minecraft.util.StringRepresentable;

public enum EnumBlockPos implements StringRepresentable {
    TOP,
    BOTTOM;

    /**
     * Cached because values() builds a new array on every call.
     */
    private static final EnumBlockPos[] VALUES = values();

    public static EnumBlockPos fromIndex(int meta) {
        // The index is the ordinal: 0 gives TOP and 1 gives BOTTOM, and any other value throws
        // ArrayIndexOutOfBoundsException.
        return VALUES[meta];
    }

    @Override
    public String toString() {
        return super.toString().toLowerCase(Locale.ROOT);
    }

    @Override
    public String m_7912_() {
        // toString already lowercases, so this second lowercasing changes nothing.
        return toString().toLowerCase(Locale.ROOT);
    }
}
