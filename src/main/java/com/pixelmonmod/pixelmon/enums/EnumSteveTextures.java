/*
 * Names the Steve textures and finds one by ordinal or exact name, or steps to the next in a
 * wrapping cycle; declaration order fixes both the ordinals and the cycle.
 */
package com.pixelmonmod.pixelmon.enums;

public enum EnumSteveTextures {
    Steve,
    Custom_RP,
    Custom_PN,
    Santa,
    Suit,
    Scottish,
    Prisoner;

    /**
     * Scans values() for a matching ordinal, so any index outside 0 to 6 returns null.
     */
    public static EnumSteveTextures getFromIndex(int index)
    {
        for (EnumSteveTextures s : values())
            if (s.ordinal() == index) return s;
        return null;
    }

    public static EnumSteveTextures parse(String value)
    {
        try {
            return valueOf(value);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Wraps around: Prisoner, ordinal 6 and the last, gives Steve, while any other texture gives
     * ordinal plus one; a null argument throws at ordinal().
     */
    public static EnumSteveTextures getNextTexture(EnumSteveTextures thisTexture)
    {
        int textureIndex = thisTexture.ordinal();
        if (textureIndex == EnumSteveTextures.values().length - 1) return EnumSteveTextures.getFromIndex(0);
        return EnumSteveTextures.getFromIndex(textureIndex + 1);
    }

    public static boolean hasSteveTexture(String name)
    {
        try
        {
            return EnumSteveTextures.valueOf(name) != null;
        }
        catch(Exception e)
        {
            return false;
        }
    }
}
