package com.pixelmonmod.pixelmon.battles.attacks;

/**
 * The kinds of battle message packets that carry more than text.
 */
public enum MessageType {
    /**
     * HP, status and switch-out messages each carry data beyond their text.
     */
    HP,
    STATUS,
    SWITCHOUT
}
