package com.pixelmonmod.pixelmon.enums.items;

/**
 * The orb shards.
 */
public enum EnumOrbShard {
    RED,
    BLUE,
    JADE;
}
