package com.pixelmonmod.pixelmon.api.pokemon;

import java.util.UUID;

/**
 * The default proxy of PokemonFactory: plain Pokemon objects.
 */
public class PixelmonPokemonProxy implements PokemonProxy<Pokemon> {

    @Override
    public Pokemon create(UUID pokemonUUID) {
        // Keeps the UUID it is given, so the Pokemon has the identity the caller asked for.
        return new Pokemon(pokemonUUID);
    }
}
