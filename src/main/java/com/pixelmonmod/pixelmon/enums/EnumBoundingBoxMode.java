package com.pixelmonmod.pixelmon.enums;

/**
 * How a statue's bounding box is used.
 */
public enum EnumBoundingBoxMode {
    None,
    Solid,
    Pushout;
}
