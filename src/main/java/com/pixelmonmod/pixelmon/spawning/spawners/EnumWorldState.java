/*
 * Names four times of day, with getMeta and fromMeta mapping each to its ordinal and back, so
 * constant order fixes any stored meta value.
 */
package com.pixelmonmod.pixelmon.spawning.spawners;

import net.minecraft.util.StringRepresentable;

public enum EnumWorldState implements StringRepresentable
{
    day, dusk, dawn, night;

    public String m_7912_()
    {
        return toString();
    }

    public int getMeta()
    {
        return this.ordinal();
    }

    /**
     * An index outside 0 to 3 throws ArrayIndexOutOfBoundsException.
     */
    public static EnumWorldState fromMeta(int meta)
    {
        return values()[meta];
    }
}
