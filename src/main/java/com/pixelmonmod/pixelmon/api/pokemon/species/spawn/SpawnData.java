package com.pixelmonmod.pixelmon.api.pokemon.species.spawn;

import com.pixelmonmod.pixelmon.entities.SpawnLocationType;

/**
 * A form's spawn data: the experience it gives when defeated, the friendship it starts with, the
 * level it usually spawns at and where it can spawn.
 */
public class SpawnData {

    private final int baseExp;
    private final int baseFriendship;
    private final int spawnLevel;
    private final int spawnLevelRange;
    private final SpawnLocationType[] spawnLocations;

    public SpawnData(int baseExp, int baseFriendship, int spawnLevel, int spawnLevelRange, SpawnLocationType[] spawnLocations) {
        this.baseExp = baseExp;
        this.baseFriendship = baseFriendship;
        this.spawnLevel = spawnLevel;
        this.spawnLevelRange = spawnLevelRange;
        // The array is kept as passed and getSpawnLocations returns that same array, so writing
        // into it from either side changes this form's spawn locations.
        this.spawnLocations = spawnLocations;
    }

    public int getBaseExp() {
        return this.baseExp;
    }

    public int getBaseFriendship() {
        return this.baseFriendship;
    }

    public int getSpawnLevel() {
        return this.spawnLevel;
    }

    public int getSpawnLevelRange() {
        return this.spawnLevelRange;
    }

    public SpawnLocationType[] getSpawnLocations() {
        return this.spawnLocations;
    }
}
