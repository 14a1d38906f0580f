package com.pixelmonmod.pixelmon.client.storage;

import com.google.common.collect.Maps;
import com.google.common.collect.Table;
import com.pixelmonmod.pixelmon.api.pokedex.PlayerPokedex;
import com.pixelmonmod.pixelmon.api.pokedex.PokedexRegistrationStatus;

import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * The client's copy of the player's Pokédex, as the server sent it, with the spawn data asked for
 * per species.
 */
public class ClientPlayerPokedex extends PlayerPokedex {
    private final Map<Integer, List<PokedexSpawnData>> spawnData = Maps.newHashMap();

    /**
     * Replaces rather than merges: entries missing from the new maps are dropped. Spawn data is
     * left as it was.
     */
    public void update(Map<Integer, PokedexRegistrationStatus> seen, Table<Integer, Short, Short> forms) {
        this.seenMap.clear();
        this.seenMap.putAll(seen);
        this.formDex.clear();
        this.formDex.putAll(forms);
    }

    /**
     * Replaces any list already held for this dex number. A null list is stored as given, and
     * getSpawnData then returns null for that number.
     */
    public void update(int dex, List<PokedexSpawnData> data) {
        this.spawnData.put(dex, data);
    }

    public List<PokedexSpawnData> getSpawnData(int dex) {
        // A dex number never updated gives an empty, unmodifiable list.
        return this.spawnData.getOrDefault(dex, Collections.emptyList());
    }
}
