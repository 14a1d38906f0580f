/*
 * Yes/no enum that converts to and from its ordinal and uses its lowercase name as its string
 * form.
 */
package com.pixelmonmod.pixelmon.blocks.enums;

import java.util.Locale;

import net.minecraft.util.StringRepresentable;

public enum EnumUsed implements StringRepresentable
{
	YES, NO;

	public int getMeta()
	{
		// YES is 0 and NO is 1, so reordering the constants changes every stored value.
		return this.ordinal();
	}

	public static EnumUsed fromMeta(int i)
	{
		// Inverse of getMeta: values outside 0 to 1 throw, and values() copies the array on each
		// call.
		return values()[i];
	}

    @Override
    public String toString() {
        return super.toString().toLowerCase(Locale.ROOT);
    }

    @Override
    public String m_7912_() {
        return toString();
    }
}
