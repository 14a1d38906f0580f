/*
 * Keeps a synchronized list of the entities added to it. count and getEntities first drop each
 * entity for which m_213877_ is true, and getEntities returns a copy of what is left.
 */
package com.pixelmonmod.pixelmon.api.spawning;

import com.google.common.collect.Lists;

import java.util.List;

import net.minecraft.world.entity.Entity;

/**
 * The entities a spawner has put in the world and that are still there.
 */
public class SpawnedTracker {
    private final List<Entity> entities = Lists.newArrayList();

    public synchronized void addEntity(Entity entity) {
        this.entities.add(entity);
    }

    public synchronized int count() {
        // Entities are pruned only when read, never on add, so the size counts only the entities
        // that pass the check at the moment of the call.
        this.entities.removeIf(Entity::m_213877_);
        return this.entities.size();
    }

    public synchronized List<Entity> getEntities() {
        this.entities.removeIf(Entity::m_213877_);
        return Lists.newArrayList(this.entities);
    }

    public synchronized void clear() {
        this.entities.clear();
    }
}
