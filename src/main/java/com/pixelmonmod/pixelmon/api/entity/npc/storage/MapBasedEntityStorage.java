/*
 * Keeps a snapshot of each tracked entity in a hash map keyed by UUID, and subclasses supply load
 * and save over that same protected map.
 */
package com.pixelmonmod.pixelmon.api.entity.npc.storage;

import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.pixelmonmod.pixelmon.api.entity.npc.EntityStorage;
import com.pixelmonmod.pixelmon.api.entity.npc.StoredEntity;

import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.minecraft.world.entity.Entity;

import org.jetbrains.annotations.NotNull;

/**
 * Base for map-based entry storage systems
 *
 * @param <T> the entity this storage is for
 */
public abstract class MapBasedEntityStorage<T extends Entity> implements EntityStorage<T> {

    protected final Map<UUID, StoredEntity<T>> trackedEntities;

    public MapBasedEntityStorage() {
        this.trackedEntities = Maps.newHashMap();
    }

    @Override
    public void add(T entity) {
        // Any entry with the same UUID is overwritten, so adding again refreshes the name,
        // dimension and position but also resets creationDate to the current time in milliseconds.
        this.trackedEntities.put(entity.m_20148_(), new StoredEntity<>(entity.m_20148_(), System.currentTimeMillis(), entity.m_5446_().getString(), entity.f_19853_.m_46472_(), entity.m_20183_()));
    }

    @Override
    public void remove(T entity) {
        this.trackedEntities.remove(entity.m_20148_());
    }

    @Override
    public StoredEntity<T> find(UUID uuid) {
        return this.trackedEntities.get(uuid);
    }

    @Override
    public List<StoredEntity<T>> getAll() {
        // This returns a new list copy that callers may change freely, whereas iterator() walks
        // the live map view, which fails fast if add or remove runs during the loop.
        return Lists.newArrayList(this.trackedEntities.values());
    }

    @Override
    public @NotNull Iterator<StoredEntity<T>> iterator() {
        return this.trackedEntities.values().iterator();
    }
}
