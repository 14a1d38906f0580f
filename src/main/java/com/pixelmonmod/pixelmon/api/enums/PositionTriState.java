package com.pixelmonmod.pixelmon.api.enums;

/**
 * One of three button positions: left, centre or right (stored by ordinal in packets).
 */
public enum PositionTriState {
    /**
     * Keep this order, because packets and button arrays index by ordinal.
     */
    LEFT,
    CENTER,
    RIGHT;
}
