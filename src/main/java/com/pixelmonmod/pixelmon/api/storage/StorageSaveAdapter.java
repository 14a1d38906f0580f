/*
 * Contract for writing a Pokémon storage out and loading one back, by UUID and requested storage
 * type, as a future.
 */
package com.pixelmonmod.pixelmon.api.storage;

import java.util.UUID;
import java.util.concurrent.CompletableFuture;

import javax.annotation.Nonnull;

public interface StorageSaveAdapter {

    void save(PokemonStorage pokemonStorage);

    @Nonnull
    <T extends PokemonStorage> CompletableFuture<T> load(UUID uuid, Class<T> clazz);
}
