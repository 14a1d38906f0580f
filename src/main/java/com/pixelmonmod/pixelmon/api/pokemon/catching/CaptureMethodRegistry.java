/*
 * Maps lower-cased ids, several of them aliases, to capture methods in one static map filled at
 * class load. Lookups lower-case the given id too, so matching ignores case. getCaptureMethod
 * resolves an id, then the configured fallback id, then GEN_8, so it always returns a method.
 */
package com.pixelmonmod.pixelmon.api.pokemon.catching;

import com.google.common.collect.Maps;
import com.pixelmonmod.pixelmon.api.config.PixelmonConfigProxy;

import java.util.Collections;
import java.util.Locale;
import java.util.Map;
import java.util.Optional;

/**
 * Capture methods by id (lower case): "always", "fifty_fifty", "gen1", "gen2", "gen3", "gen4",
 * "gen3_4", "gen5", "gen6", "gen7", "gen6_7", "gen8". An unknown or empty id gives the method named by
 * the general config's fallbackCaptureMethod, or gen8.
 */
public class CaptureMethodRegistry {
    /**
     * Linked map, so getAll lists ids in registration order; registering an existing id replaces
     * its method in place.
     */
    private static final Map<String, CaptureMethod> METHODS = Maps.newLinkedHashMap();

    static {
        // Aliases share one method instance, e.g. "always" and "always_capture" both give
        // ALWAYS_CAPTURE.
        register("always", CaptureMethods.ALWAYS_CAPTURE);
        register("always_capture", CaptureMethods.ALWAYS_CAPTURE);
        register("fifty_fifty", CaptureMethods.FIFTY_FIFTY);
        register("fiftyfifty", CaptureMethods.FIFTY_FIFTY);
        register("gen1", CaptureMethods.GEN_1);
        register("gen2", CaptureMethods.GEN_2);
        // Generations 3 and 4 share one method, as do 6 and 7 below.
        register("gen3", CaptureMethods.GEN_3_4);
        register("gen4", CaptureMethods.GEN_3_4);
        register("gen3_4", CaptureMethods.GEN_3_4);
        register("gen5", CaptureMethods.GEN_5);
        register("gen6", CaptureMethods.GEN_6_7);
        register("gen7", CaptureMethods.GEN_6_7);
        register("gen6_7", CaptureMethods.GEN_6_7);
        register("gen8", CaptureMethods.GEN_8);
        // "gen9" maps to the gen 8 method.
        register("gen9", CaptureMethods.GEN_8);
    }

    public static void register(String id, CaptureMethod method) {
        // The root locale keeps lower-casing independent of the default locale, so the same id
        // always gives the same key.
        METHODS.put(id.toLowerCase(Locale.ROOT), method);
    }

    public static Optional<CaptureMethod> get(String id) {
        // A null id gives an empty result instead of failing in toLowerCase.
        return id == null ? Optional.empty() : Optional.ofNullable(METHODS.get(id.toLowerCase(Locale.ROOT)));
    }

    public static CaptureMethod getCaptureMethod(String id) {
        Optional<CaptureMethod> method = get(id);
        if (method.isPresent()) {
            return method.get();
        }
        String fallback = null;
        // Read inside the try so a failure here, such as the config not being loaded yet, still
        // ends at GEN_8.
        try {
            fallback = PixelmonConfigProxy.getGeneral().getFallbackCaptureMethod();
        } catch (RuntimeException ignored) {
            // config not loaded yet
        }
        // A null or unknown fallback also gives GEN_8. Example: id "gen10" with fallback "gen2"
        // gives GEN_2; with fallback "x" it gives GEN_8.
        return get(fallback).orElse(CaptureMethods.GEN_8);
    }

    public static Map<String, CaptureMethod> getAll() {
        // Read-only view of the live map, so later register calls show through it.
        return Collections.unmodifiableMap(METHODS);
    }
}
