package com.pixelmonmod.pixelmon.client.models.animations;

/**
 * An axis of rotation or motion.
 */
public enum EnumRotation {
    /**
     * The constant names are lower case, so name() and valueOf use "x", "y" and "z".
     */
    x,
    y,
    z
}
