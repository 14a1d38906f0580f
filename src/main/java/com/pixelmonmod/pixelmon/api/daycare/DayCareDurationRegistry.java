/*
 * Maps lowercased duration ids to factories. The static block fills the map with four built-in
 * types when the class loads. Each lookup by id builds a fresh duration instance, and an unknown
 * id gives an empty Optional.
 */
package com.pixelmonmod.pixelmon.api.daycare;

import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.pixelmonmod.pixelmon.api.daycare.impl.duration.AdditiveDuration;
import com.pixelmonmod.pixelmon.api.daycare.impl.duration.ConstantDuration;
import com.pixelmonmod.pixelmon.api.daycare.impl.duration.MultiplicativeDuration;
import com.pixelmonmod.pixelmon.api.daycare.impl.duration.NegativeDuration;

import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Optional;
import java.util.function.Supplier;

/**
 * The registry for all Duration types of the DayCareSpec.
 */
public class DayCareDurationRegistry {

    private static final Map<String, Supplier<DayCareDuration>> REGISTERED_DURATION_TYPES;

    static {
        REGISTERED_DURATION_TYPES = Maps.newHashMap();
        registerDuration(AdditiveDuration::new);
        registerDuration(NegativeDuration::new);
        registerDuration(MultiplicativeDuration::new);
        registerDuration(ConstantDuration::new);
    }

    public static <T extends DayCareDuration> void registerDuration(Supplier<T> t) {
        // One throwaway instance is built only to read its id. If another supplier is registered
        // later with the same lowercased id, it replaces the first.
        REGISTERED_DURATION_TYPES.put(t.get().getId().toLowerCase(Locale.ROOT), t::get);
    }

    public static <T extends DayCareDuration> Optional<T> getDuration(String id) {
        // Lowercased as at registration, so lookups ignore case.
        Supplier<DayCareDuration> durationSupplier = REGISTERED_DURATION_TYPES.get(id.toLowerCase(Locale.ROOT));
        if (durationSupplier == null) {
            return Optional.empty();
        }
        return Optional.ofNullable((T) durationSupplier.get());
    }

    public static List<Supplier<DayCareDuration>> getAllDurations() {
        // Returns a new list, so changing it does not alter the registry.
        return Lists.newArrayList(REGISTERED_DURATION_TYPES.values());
    }
}
