package com.pixelmonmod.pixelmon.spawning.spawners;

import net.minecraft.util.IStringSerializable;

public enum EnumWorldState implements IStringSerializable
{
    day, dusk, dawn, night;

    public String func_176610_l()
    {
        return toString();
    }

    public int getMeta()
    {
        return this.ordinal();
    }

    public static EnumWorldState fromMeta(int meta)
    {
        // Inverse of getMeta; a meta outside 0 to 3 throws ArrayIndexOutOfBoundsException, and
        // reordering the constants changes every stored meta.
        return values()[meta];
    }
}
