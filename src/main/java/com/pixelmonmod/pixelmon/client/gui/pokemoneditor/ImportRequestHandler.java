package com.pixelmonmod.pixelmon.client.gui.pokemoneditor;

import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;

/**
 * A screen waiting for the server to turn imported text into Pokémon.
 */
public interface ImportRequestHandler {
    /**
     * Called with the Pokémon the server made from the text.
     */
    void handleResponse(Pokemon... pokemon);

    /**
     * Called instead when the text failed, with the message and the value that caused it.
     */
    void handleResponse(String error, String failedValue);
}
