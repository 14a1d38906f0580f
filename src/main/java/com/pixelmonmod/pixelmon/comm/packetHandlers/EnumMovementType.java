package com.pixelmonmod.pixelmon.comm.packetHandlers;

/**
 * Where a rider's movement inputs come from.
 */
public enum EnumMovementType {
    /** The normal movement keys while riding. */
    Vanilla,
    /** Keys caught by a Pixelmon screen (the input screen of a flying mount). */
    Custom
}
