package com.pixelmonmod.pixelmon.enums;

/**
 * The movement inputs sent from a rider's client.
 */
public enum EnumMovement {
    Forward,
    Back,
    Left,
    Right,
    Jump,
    Crouch,
    Descend
}
