package com.pixelmonmod.pixelmon.api.enums;

/**
 * Why a Pokémon was deleted from storage.
 */
public enum DeleteType {
    /** Released by the player from the PC screen. */
    PC,
    /** Released by the player from the party. */
    RELEASE,
    /** Removed by a command. */
    COMMAND,
    /** Removed by an item or machine. */
    ITEM,
    /** Removed by anything else (plugins, code). */
    OTHER;
}
