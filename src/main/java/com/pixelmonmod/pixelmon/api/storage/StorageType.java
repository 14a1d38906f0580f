package com.pixelmonmod.pixelmon.api.storage;

import java.util.UUID;
import java.util.function.Function;

/**
 * A storage type.
 *
 * @param <T> the storage class type
 */
public record StorageType<T extends PokemonStorage>(Function<UUID, T> constructor) {

    /**
     * Creates a storage of this type for the given UUID
     * @param uuid the UUID of the storage
     */
    public T create(UUID uuid) {
        // Nothing is cached here. Each call goes straight to the constructor function.
        return constructor.apply(uuid);
    }
}
