package com.pixelmonmod.pixelmon.comm.packetHandlers.itemDrops;

/**
 * What the drops shown on the drop screen came from.
 */
public enum ItemDropMode {
    /**
     * Other covers drops that come from neither a normal Pokémon nor a boss.
     */
    NormalPokemon,
    Boss,
    Other
}
