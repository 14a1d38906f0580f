package com.pixelmonmod.pixelmon.api.replacement;

import com.google.common.collect.Maps;
import com.pixelmonmod.pixelmon.api.replacement.detection.PartialDetectionLogic;
import com.pixelmonmod.pixelmon.api.replacement.detection.SimpleDetectionLogic;

import java.util.Map;
import java.util.Optional;
import java.util.function.Supplier;

public class ReplacementDetectionRegistry {

    /**
     * A map of all registered detection logics.
     */
    public static final Map<String, Supplier<SpawnDetectionLogic>> REPLACEMENT_DETECTION_LOGIC = Maps.newHashMap();

    static {
        // Each supplier is invoked once at registration to read its id, so adding a logic here
        // builds one throwaway instance.
        register(SimpleDetectionLogic::new);
        register(PartialDetectionLogic::new);
    }

    /**
     * Gets the logic instance by its id.
     *
     * @param type The id, case insensitive.
     * @return The new instance of the logic, or empty if not found.
     */
    public static <T extends SpawnDetectionLogic> Optional<T> get(String type) {
        // Keys are stored lower-cased, so the lookup lower-cases too; a null type throws rather
        // than returning empty.
        var supplier = REPLACEMENT_DETECTION_LOGIC.get(type.toLowerCase());
        if (supplier == null) {
            return Optional.empty();
        }
        // The cast is unchecked: asking for the wrong subtype fails later at the caller, not here.
        return Optional.ofNullable((T) supplier.get());
    }

    /**
     * Registers a detection logic.
     *
     * @param detectionLogic       The logic supplier to register.
     */
    public static void register(Supplier<? extends SpawnDetectionLogic> detectionLogic) {
        // A later registration with the same id, ignoring case, silently replaces the earlier
        // supplier.
        REPLACEMENT_DETECTION_LOGIC.put(detectionLogic.get().getId().toLowerCase(), (Supplier<SpawnDetectionLogic>) detectionLogic);
    }

}
