package com.pixelmonmod.pixelmon.client.gui.starter;

/**
 * Which way a shadow drifts across the starter screen.
 */
public enum MoveDirection {
    LEFT,
    RIGHT
}
