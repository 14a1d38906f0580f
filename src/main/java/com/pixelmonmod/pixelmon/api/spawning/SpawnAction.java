package com.pixelmonmod.pixelmon.api.spawning;

import javax.annotation.Nullable;

import net.minecraft.world.entity.Entity;

/**
 * A spawn about to happen: which entry, where, and the entity it makes. The entity is made once,
 * so tweaks can change it before it is added to the level.
 */
public abstract class SpawnAction<T extends Entity> {
    public final SpawnInfo spawnInfo;
    public final SpawnLocation spawnLocation;
    @Nullable
    protected T entity;

    public SpawnAction(SpawnInfo spawnInfo, SpawnLocation spawnLocation) {
        this.spawnInfo = spawnInfo;
        this.spawnLocation = spawnLocation;
    }

    @Nullable
    protected abstract T createEntity();

    @Nullable
    public T getOrCreateEntity() {
        // A null result is not cached, so a later call tries createEntity again.
        if (this.entity == null) {
            this.entity = this.createEntity();
        }
        return this.entity;
    }

    /**
     * Places the entity on its location and adds it to the level.
     *
     * @return the entity added, or null when none could be made
     */
    @Nullable
    public T doSpawn(AbstractSpawner spawner) {
        T entity = this.getOrCreateEntity();
        if (entity == null) {
            return null;
        }
        // The spawn is centred on the block in X and Z and stands on its lower face.
        entity.m_6034_(this.spawnLocation.location.pos.m_123341_() + 0.5D, this.spawnLocation.location.pos.m_123342_(), this.spawnLocation.location.pos.m_123343_() + 0.5D);
        this.spawnLocation.location.world.m_7967_(entity);
        // The entity is tracked only after it is added, so it counts toward capacity from then on.
        spawner.spawnedTracker.addEntity(entity);
        return entity;
    }
}
