package com.pixelmonmod.pixelmon.api.spawning;

/**
 * Changes a spawn a spawner is about to make (its level, its boss tier...), before the entity is
 * added to the level.
 */
public interface SpawnerTweak {
    /**
     * May change the action in place; nothing is returned, so every change has to be made on the
     * action itself.
     */
    void doTweak(AbstractSpawner spawner, SpawnAction<?> action);
}
