/*
 * A spawn entry of type "wormhole" whose construct wraps this info and the location in a
 * SpawnActionWormhole, so the age bounds below travel with the action. toString gives the type id
 * alone, as the entry has no spec.
 */
package com.pixelmonmod.pixelmon.api.spawning.archetypes.entities.wormholes;

import com.pixelmonmod.pixelmon.api.spawning.AbstractSpawner;
import com.pixelmonmod.pixelmon.api.spawning.SpawnAction;
import com.pixelmonmod.pixelmon.api.spawning.SpawnInfo;
import com.pixelmonmod.pixelmon.api.spawning.SpawnLocation;
import com.pixelmonmod.pixelmon.entities.WormholeEntity;

/**
 * An Ultra Wormhole spawn: it lasts between minMaxAge and maxMaxAge ticks.
 */
public class SpawnInfoWormhole extends SpawnInfo {
    public static final String TYPE_ID_WORMHOLE = "wormhole";

    /**
     * These are bounds on the wormhole's maximum age, in ticks; at 20 ticks a second, 600 and 1200
     * are 30 and 60 seconds.
     */
    public int minMaxAge = 600;
    public int maxMaxAge = 1200;

    public SpawnInfoWormhole() {
        super(TYPE_ID_WORMHOLE);
    }

    @Override
    public SpawnAction<WormholeEntity> construct(AbstractSpawner spawner, SpawnLocation spawnLocation) {
        return new SpawnActionWormhole(this, spawnLocation);
    }

    @Override
    public String toString() {
        return TYPE_ID_WORMHOLE;
    }
}
