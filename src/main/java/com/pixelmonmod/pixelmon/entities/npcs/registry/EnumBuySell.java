package com.pixelmonmod.pixelmon.entities.npcs.registry;

/**
 * Whether a shop transaction is the player buying or selling.
 */
public enum EnumBuySell {
    /**
     * Buy is the player paying the shop; Sell is the shop paying the player.
     */
    Buy,
    Sell
}
