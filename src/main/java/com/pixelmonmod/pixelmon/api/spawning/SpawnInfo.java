package com.pixelmonmod.pixelmon.api.spawning;

import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.pixelmonmod.pixelmon.api.spawning.conditions.RarityMultiplier;
import com.pixelmonmod.pixelmon.api.spawning.conditions.SpawnCondition;
import com.pixelmonmod.pixelmon.entities.SpawnLocationType;

import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.annotation.Nullable;

/**
 * One entry of a spawn set: what may spawn (the subclass), where (location types and conditions)
 * and how often (rarity, changed by the rarity multipliers whose conditions fit). Files name the
 * kind of entry with "spawnInfoType" ("pokemon", "npc", "wormhole").
 */
public abstract class SpawnInfo {
    /**
     * The entry kinds by their "spawnInfoType" name.
     */
    public static final Map<String, Class<? extends SpawnInfo>> spawnInfoTypes = Maps.newHashMap();

    /**
     * Transient fields are not read from or written to files by Gson. The set is linked by
     * SpawnSet, and the location types are rebuilt in onImport.
     */
    public final transient String typeID;
    public transient SpawnSet set;

    public float rarity = 10.0F;
    public List<String> stringLocationTypes = Lists.newArrayList();
    public transient List<SpawnLocationType> locationTypes = Lists.newArrayList();
    @Nullable
    public SpawnCondition condition;
    @Nullable
    public SpawnCondition anticondition;
    @Nullable
    public List<RarityMultiplier> rarityMultipliers;
    @Nullable
    public String tag;

    public SpawnInfo(String typeID) {
        this.typeID = typeID;
    }

    public static void registerSpawnInfoType(String typeID, Class<? extends SpawnInfo> clazz) {
        // Keys are stored lower case, and readers lower-case the file's name before lookup, so
        // "Pokemon" and "pokemon" match.
        spawnInfoTypes.put(typeID.toLowerCase(Locale.ROOT), clazz);
    }

    /**
     * Works out, after loading, what the file's strings stand for.
     */
    public void onImport() {
        // This is rebuilt on every import. Unknown names are dropped without error, and an empty
        // list lets the entry fit any location type.
        this.locationTypes = Lists.newArrayList();
        if (this.stringLocationTypes != null) {
            for (String name : this.stringLocationTypes) {
                SpawnLocationType type = SpawnLocationType.getFromString(name);
                if (type != null) {
                    this.locationTypes.add(type);
                }
            }
        }
        if (this.condition != null) {
            this.condition.onImport();
        }
        if (this.anticondition != null) {
            this.anticondition.onImport();
        }
        if (this.rarityMultipliers != null) {
            this.rarityMultipliers.forEach(RarityMultiplier::onImport);
        }
    }

    /**
     * @return whether this entry may spawn at the location
     */
    public boolean fits(AbstractSpawner spawner, SpawnLocation location) {
        // A rarity of zero or below means the entry never spawns, whatever its multipliers would
        // give.
        if (this.rarity <= 0) {
            return false;
        }
        // One shared type is enough to fit.
        if (!this.locationTypes.isEmpty() && this.locationTypes.stream().noneMatch(location.types::contains)) {
            return false;
        }
        if (this.condition != null && !this.condition.fits(spawner, location)) {
            return false;
        }
        // The entry fits only when its anticondition does not.
        return this.anticondition == null || !this.anticondition.fits(spawner, location);
    }

    /**
     * The rarity at this location, after the multipliers that fit.
     */
    public float getAdjustedRarity(AbstractSpawner spawner, SpawnLocation location) {
        float rarity = this.rarity;
        if (this.rarityMultipliers != null) {
            for (RarityMultiplier multiplier : this.rarityMultipliers) {
                // Multipliers chain in list order, each taking the result of the one before.
                rarity = multiplier.apply(spawner, location, rarity);
            }
        }
        return rarity;
    }

    /**
     * Makes the action that will spawn this entry at the location.
     */
    public abstract SpawnAction<?> construct(AbstractSpawner spawner, SpawnLocation spawnLocation);
}
