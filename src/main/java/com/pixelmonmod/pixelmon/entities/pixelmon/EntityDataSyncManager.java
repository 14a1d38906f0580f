package com.pixelmonmod.pixelmon.entities.pixelmon;

import com.pixelmonmod.pixelmon.api.data.DataSync;

import java.util.Map;

import it.unimi.dsi.fastutil.ints.Int2ObjectOpenHashMap;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.world.entity.Entity;

/**
 * Keeps the DataSyncs an entity defined, by their data slot id, so a changed slot finds the sync
 * that mirrors it into the entity's fields.
 */
public class EntityDataSyncManager {
    /**
     * Keyed by slot id. Registering a second sync with the same id replaces the first.
     */
    private final Map<Integer, DataSync<?, ?>> syncs = new Int2ObjectOpenHashMap<>();

    /**
     * Defines the slot on the entity with its starting value and registers the sync.
     */
    public <A> void define(Entity entity, DataSync<?, A> sync, A value) {
        // The slot is defined with its starting value before the sync is registered, so a
        // registered sync always has a defined slot.
        entity.m_20088_().m_135372_(sync.getEntityDataAccessor(), value);
        this.addRegisteredSync(sync);
    }

    /**
     * Registers a sync whose slot was defined elsewhere.
     */
    public void addRegisteredSync(DataSync<?, ?> sync) {
        this.syncs.put(sync.getParameterId(), sync);
    }

    public boolean isRegistered(EntityDataAccessor<?> key) {
        // Matched by slot id alone: any accessor with the same id counts as registered.
        return this.syncs.containsKey(key.m_135015_());
    }

    public DataSync<?, ?> getSync(EntityDataAccessor<?> key) {
        return this.syncs.get(key.m_135015_());
    }
}
