package com.pixelmonmod.pixelmon.api.pokemon;

import com.pixelmonmod.api.pokemon.PokemonSpecification;
import com.pixelmonmod.pixelmon.api.pokemon.species.Species;

import java.util.UUID;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.FriendlyByteBuf;

public class PokemonFactory {

    /**
     * Shared by every factory call. setProxy replaces it for all later calls.
     */
    private static PokemonProxy<?> proxy = new PixelmonPokemonProxy();

    public static void setProxy(PokemonProxy<?> proxy) {
        PokemonFactory.proxy = proxy;
    }

    /**
     * Creates a new Pokemon with the given UUID.
     *
     * @param pokemonUUID The Pokemon's UUID
     * @return A newly created Pokemon.
     */
    public static Pokemon create(UUID pokemonUUID) {
        return proxy.create(pokemonUUID);
    }

    /**
     * Creates a new Pokemon with the given species
     *
     * @param species The species of the new pokemon.
     * @return A newly created Pokemon.
     */
    public static Pokemon create(Species species) {
        return proxy.create(species);
    }

    /**
     * Creates a new Pokemon based on the specification passed.
     *
     * @param spec The specification to base the pokemon off of.
     * @return A newly created Pokemon.
     */
    public static Pokemon create(PokemonSpecification spec) {
        return proxy.create(spec);
    }

    /**
     * Creates a new Pokemon with the given NBT Data
     *
     * @param nbt the CompoundTag to define the data.
     * @return a Pokemon object defined by the given CompoundTag.
     */
    public static Pokemon create(CompoundTag nbt) {
        return proxy.create(nbt);
    }

    /**
     * Creates a new Pokemon with the given FriendlyByteBuf Data
     *
     * @param buffer to read from the pokemon's data
     * @return the new created pokemon instance with the data from the buffer
     */
    public static Pokemon create(FriendlyByteBuf buffer) {
        // Created with a random UUID, then filled from the buffer.
        Pokemon pokemon = PokemonFactory.create(UUID.randomUUID());
        pokemon.readFromByteBuffer(buffer);
        return pokemon;
    }

    /**
     * Goes through the proxy, whose default builds the copy with PokemonBuilder.copy.
     */
    public static Pokemon copy(Pokemon pokemon) {
        return proxy.copy(pokemon);
    }

}
