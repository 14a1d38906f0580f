package com.pixelmonmod.pixelmon.comm;

/**
 * The parts of a Pokémon that changed and must be sent to the client.
 */
public enum EnumUpdateType {
    /**
     * Each constant names one changed part; CLIENT and ALL stand for several at once.
     */
    HP,
    Stats,
    Nickname,
    Friendship,
    Moveset,
    HeldItem,
    Status,
    Ability,
    Ribbons,
    Target,
    /** Everything the client shows of a Pokémon. */
    CLIENT,
    /** Every part. */
    ALL
}
