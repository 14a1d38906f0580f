/*
 * Holds one shared client Pokedex instance, created once when the class loads.
 */
package com.pixelmonmod.pixelmon.client.gui.pokedex;

import com.pixelmonmod.pixelmon.client.storage.ClientPokedex;

public class ClientPokedexManager {
    public static ClientPokedex pokedex = new ClientPokedex();
}
