package com.pixelmonmod.pixelmon.client.gui.battles;

import java.util.UUID;

/**
 * A Pokémon of the player that is waiting to evolve: its UUID and the species it evolves into.
 */
public class EvoInfo {
    public final UUID pokemonUUID;
    /**
     * The target species is held by name only, as a plain string.
     */
    public final String evolveInto;

    public EvoInfo(UUID pokemonUUID, String evolveInto) {
        this.pokemonUUID = pokemonUUID;
        this.evolveInto = evolveInto;
    }
}
