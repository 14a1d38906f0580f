/*
 * Names three sign placements, each with a lowercase string form, for example "hanging" for
 * HANGING.
 */
package com.pixelmonmod.pixelmon.blocks.enums;

import java.util.Locale;

import net.minecraft.util.StringRepresentable;

public enum GymSignType implements StringRepresentable
{
    FLOOR,
    WALL,
	HANGING;

    @Override
    public String m_7912_() {
        // toString is not overridden here, so it yields the uppercase constant name, which is then
        // lowercased.
        return this.toString().toLowerCase(Locale.ROOT);
    }
}
