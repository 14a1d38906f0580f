/*
 * Maps lowercase detection ids to suppliers of new SpawnDetectionLogic instances; simple is
 * registered when the class loads.
 */
package com.pixelmonmod.pixelmon.api.replacement;

import com.google.common.collect.Maps;
import com.pixelmonmod.pixelmon.api.replacement.detection.SimpleDetectionLogic;

import java.util.Map;
import java.util.Optional;
import java.util.function.Supplier;

public class ReplacementDetectionRegistry {
    public static final Map<String, Supplier<SpawnDetectionLogic>> REPLACEMENT_DETECTION_LOGIC = Maps.newHashMap();

    static {
        register(SimpleDetectionLogic::new);
    }

    @SuppressWarnings("unchecked")
    public static <T extends SpawnDetectionLogic> Optional<T> get(String type) {
        // Ids are lowercased on both register and get, so lookups ignore case, and a null type
        // throws. Asking for the wrong T fails only where the caller uses the result.
        Supplier<SpawnDetectionLogic> supplier = REPLACEMENT_DETECTION_LOGIC.get(type.toLowerCase());
        if (supplier == null) {
            return Optional.empty();
        }
        return Optional.ofNullable((T)supplier.get());
    }

    @SuppressWarnings("unchecked")
    public static void register(Supplier<? extends SpawnDetectionLogic> detectionLogic) {
        // The supplier is called once here only to read its id, and a later supplier with the same
        // id replaces this one.
        REPLACEMENT_DETECTION_LOGIC.put(detectionLogic.get().getId().toLowerCase(), (Supplier<SpawnDetectionLogic>) detectionLogic);
    }
}
