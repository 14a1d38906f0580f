/*
 * Holds the Pokémon and boss tier chosen for a wild spawn and builds a PixelmonEntity from them.
 * createEntity gives the entity the tier and the location type, and marks it able to despawn.
 * doSpawn gets or creates the entity and sets its spawner before the superclass spawns it.
 */
package com.pixelmonmod.pixelmon.api.spawning.archetypes.entities.pokemon;

import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.pokemon.boss.BossTier;
import com.pixelmonmod.pixelmon.api.spawning.AbstractSpawner;
import com.pixelmonmod.pixelmon.api.spawning.SpawnAction;
import com.pixelmonmod.pixelmon.api.spawning.SpawnLocation;
import com.pixelmonmod.pixelmon.entities.SpawnLocationType;
import com.pixelmonmod.pixelmon.entities.pixelmon.PixelmonEntity;

/**
 * Spawns a wild Pokémon: the Pokémon (tweaks may still change it) and its boss tier.
 */
public class SpawnActionPokemon extends SpawnAction<PixelmonEntity> {
    public Pokemon pokemon;
    public BossTier bossTier;

    public SpawnActionPokemon(SpawnInfoPokemon spawnInfo, SpawnLocation spawnLocation, Pokemon pokemon, BossTier bossTier) {
        super(spawnInfo, spawnLocation);
        this.pokemon = pokemon;
        this.bossTier = bossTier;
    }

    @Override
    protected PixelmonEntity createEntity() {
        PixelmonEntity entity = new PixelmonEntity(this.spawnLocation.location.world, this.pokemon);
        entity.setBossTier(this.bossTier);
        entity.setSpawnLocation(this.getLocationType());
        entity.canDespawn = true;
        return entity;
    }

    /**
     * The Pokémon remembers the spawner that made it.
     */
    @Override
    public PixelmonEntity doSpawn(AbstractSpawner spawner) {
        // The spawner is set before super.doSpawn runs; if no entity is made, the superclass still
        // runs without it.
        PixelmonEntity entity = this.getOrCreateEntity();
        if (entity != null) {
            entity.spawner = spawner;
        }
        return super.doSpawn(spawner);
    }

    /**
     * The first kind of place of the spawn entry that this location is.
     */
    public SpawnLocationType getLocationType() {
        for (SpawnLocationType type : this.spawnInfo.locationTypes) {
            if (this.spawnLocation.types.contains(type)) {
                return type;
            }
        }
        // This fallback applies only when none of the entry's location types is among the
        // location's types: the location's own first type wins, and a location with no types gives
        // LAND. For example, entry types [WATER] with location types [LAND] return LAND from the
        // list, not from the default.
        return this.spawnLocation.types.isEmpty() ? SpawnLocationType.LAND : this.spawnLocation.types.get(0);
    }
}
