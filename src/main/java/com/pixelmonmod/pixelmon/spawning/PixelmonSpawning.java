package com.pixelmonmod.pixelmon.spawning;

import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.pixelmonmod.pixelmon.Pixelmon;
import com.pixelmonmod.pixelmon.api.spawning.SpawnSet;
import com.pixelmonmod.pixelmon.api.spawning.SpawnerCoordinator;

import java.util.List;
import java.util.Locale;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;

/**
 * The loaded spawn sets, by category (the folder under data/&lt;namespace&gt;/spawning/ a file is
 * in: standard, legendaries, megas, fishing, headbutt...; files directly in spawning/ are
 * standard), and the spawner coordinator the server runs.
 */
public class PixelmonSpawning {
    public static final String STANDARD = "standard";
    public static final String LEGENDARIES = "legendaries";

    public static SpawnerCoordinator coordinator = null;
    public static LegendarySpawner legendarySpawner = null;

    public static List<SpawnSet> standard = Lists.newArrayList();
    public static List<SpawnSet> legendaries = Lists.newArrayList();
    /**
     * A linked map keeps categories in insertion order, with standard and legendaries first after
     * every clear.
     */
    private static final Map<String, List<SpawnSet>> SPAWN_SETS = Maps.newLinkedHashMap();

    public static void clearSpawning() {
        SPAWN_SETS.clear();
        // New lists, not cleared ones: anyone still holding the old lists keeps the old sets.
        standard = Lists.newArrayList();
        legendaries = Lists.newArrayList();
        // The map must point at the new lists, or initialize and getAll would count the old ones.
        SPAWN_SETS.put(STANDARD, standard);
        SPAWN_SETS.put(LEGENDARIES, legendaries);
    }

    /**
     * Adds a loaded set under the category of its file.
     */
    public static void loadSpawnSet(SpawnSet set, ResourceLocation location) {
        String path = location.m_135815_();
        int slash = path.indexOf('/');
        // Only the first folder names the category, lower-cased. "fishing/a/b" gives category
        // "fishing" and id "b"; a bare "b" is standard with id "b".
        String category = slash == -1 ? STANDARD : path.substring(0, slash).toLowerCase(Locale.ROOT);
        // An id the file set itself is kept.
        if (set.id == null) {
            set.id = slash == -1 ? path : path.substring(path.lastIndexOf('/') + 1);
        }
        set.onImport();
        getSpawnSets(category).add(set);
    }

    /**
     * The sets of a category (an empty list that later loads fill when there are none yet).
     */
    public static List<SpawnSet> getSpawnSets(String category) {
        // The two named categories are read from the fields, not the map, since clearSpawning
        // replaces those lists.
        if (STANDARD.equals(category)) {
            return standard;
        }
        if (LEGENDARIES.equals(category)) {
            return legendaries;
        }
        // A new category gets an empty list in the map, so sets loaded later land in the same
        // list.
        return SPAWN_SETS.computeIfAbsent(category, key -> Lists.newArrayList());
    }

    /**
     * Runs after every spawning file is loaded.
     */
    public static void initialize() {
        int count = 0;
        for (List<SpawnSet> sets : SPAWN_SETS.values()) {
            count += sets.size();
        }
        Pixelmon.LOGGER.info("Loaded " + count + " spawn sets in " + SPAWN_SETS.size() + " categories.");
    }

    /**
     * Every category with its sets; a copy, so callers may change it.
     */
    public static Map<String, List<SpawnSet>> getAll() {
        Map<String, List<SpawnSet>> all = Maps.newLinkedHashMap();
        // The fields are public and may have been reassigned, so the map is brought in step before
        // copying.
        SPAWN_SETS.put(STANDARD, standard);
        SPAWN_SETS.put(LEGENDARIES, legendaries);
        for (Map.Entry<String, List<SpawnSet>> entry : SPAWN_SETS.entrySet()) {
            // Only the lists are copied; the SpawnSet objects are shared with the live lists.
            all.put(entry.getKey(), Lists.newArrayList(entry.getValue()));
        }
        return all;
    }

    /**
     * Starts the spawners for the server: a tracking spawner for every player (added as they come
     * online) and the legendary spawner.
     */
    public static void startTrackingSpawner() {
        legendarySpawner = new LegendarySpawner("legendary");
        coordinator = new SpawnerCoordinator(legendarySpawner).activate();
    }

    static {
        // Both named categories exist in the map before the first file loads.
        clearSpawning();
    }
}
