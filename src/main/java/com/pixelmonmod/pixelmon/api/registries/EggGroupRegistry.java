package com.pixelmonmod.pixelmon.api.registries;

import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.pixelmonmod.pixelmon.api.pokemon.egg.EggGroup;

import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Optional;

/**
 * Registry of egg groups keyed by lower-cased key, so lookups ignore case. The map is concurrent,
 * so register, lookup and unregister may run from different threads.
 */
public class EggGroupRegistry {
    private static final Map<String, EggGroup> REGISTERED_EGG_GROUPS = Maps.newConcurrentMap();

    static {
        // Loading this class runs PixelmonEggGroups.init(), so the built-in groups are present
        // before the first lookup.
        PixelmonEggGroups.init();
    }

    /**
     * Registers your EggGroup.
     *
     * @param eggGroup The egg group to register
     * @param <T>      Any class extending EggGroup
     * @return the same egg group you passed in
     */
    public static <T extends EggGroup> T register(T eggGroup) {
        // Locale.ROOT keeps lower-casing the same on every system locale. A group with the same
        // key replaces the earlier one silently.
        REGISTERED_EGG_GROUPS.put(eggGroup.getKey().toLowerCase(Locale.ROOT), eggGroup);
        return eggGroup;
    }


    /**
     * Gets the egg group by its egg group key.
     */
    public static <T extends EggGroup> Optional<T> getEggGroup(String key) {
        // The cast is unchecked: asking for the wrong subclass fails with ClassCastException at
        // the caller, not here. A null key throws NullPointerException.
        return Optional.ofNullable((T) REGISTERED_EGG_GROUPS.get(key.toLowerCase(Locale.ROOT)));
    }

    /**
     * Unregisters the egg group.
     */
    public static <T extends EggGroup> T unregister(T eggGroup) {
        // Removes by key only, so any group registered under the same key is removed, even if it
        // is not this instance.
        REGISTERED_EGG_GROUPS.remove(eggGroup.getKey().toLowerCase(Locale.ROOT));
        return eggGroup;
    }

    public static List<EggGroup> getAll() {
        // Returns a new list, so callers may modify it without touching the registry. The order is
        // not defined.
        return Lists.newArrayList(REGISTERED_EGG_GROUPS.values());
    }

    /**
     * Counts keys, so groups that replaced each other under one key count once.
     */
    public static int getCount() {
        return REGISTERED_EGG_GROUPS.size();
    }
}
