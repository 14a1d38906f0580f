package com.pixelmonmod.pixelmon.api.entity.npc;

import java.util.List;
import java.util.UUID;

import net.minecraft.world.entity.Entity;

/**
 * Storage class used to keep track of basic information about entities.
 *
 * @param <T> the type of {@link Entity} this storage is for
 */
public interface EntityStorage<T extends Entity> extends Iterable<StoredEntity<T>> {

    /**
     * add and remove take the live entity, while find takes only a UUID, so an entry can still be
     * looked up after the entity has been unloaded.
     */
    void add(T entity);

    void remove(T entity);

    StoredEntity<T> find(UUID uuid);

    List<StoredEntity<T>> getAll();

    void load();

    void save();
}
