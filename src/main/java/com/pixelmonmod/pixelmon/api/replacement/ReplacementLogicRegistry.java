package com.pixelmonmod.pixelmon.api.replacement;

import com.google.common.collect.Maps;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.pixelmonmod.pixelmon.api.replacement.logic.BeeReplacementLogic;
import com.pixelmonmod.pixelmon.api.replacement.logic.NoReplacementLogic;
import com.pixelmonmod.pixelmon.api.replacement.logic.SimpleReplacementLogic;
import com.pixelmonmod.pixelmon.api.replacement.logic.TrainerReplacementLogic;
import com.pixelmonmod.pixelmon.api.replacement.logic.VillagerReplacementLogic;

import java.util.Map;
import java.util.Optional;
import java.util.function.Supplier;

public class ReplacementLogicRegistry {

    /**
     * Shared pretty-printing gson instance for replacement logic.
     */
    public static final Gson GSON = new GsonBuilder().setPrettyPrinting()
            .create();

    /** A map of all registered spawn replacement logic. */
    public static final Map<String, Supplier<SpawnReplacementLogic>> SPAWN_REPLACEMENT_LOGIC = Maps.newHashMap();

    static {
        // Registration order only matters for duplicate ids, where the last one registered wins.
        register(NoReplacementLogic::new);
        register(SimpleReplacementLogic::new);
        register(TrainerReplacementLogic::new);
        register(VillagerReplacementLogic::new);
        register(BeeReplacementLogic::new);
    }

    /**
     * Gets the logic instance by its id.
     *
     * @param type The id, case insensitive.
     * @return The new instance of the logic, or empty if not found.
     */
    public static <T extends SpawnReplacementLogic> Optional<T> get(String type) {
        // Each call returns a fresh instance from the supplier, so state loaded through read on
        // one instance is never shared with another.
        var supplier = SPAWN_REPLACEMENT_LOGIC.get(type.toLowerCase());
        if (supplier == null) {
            return Optional.empty();
        }
        // Unchecked cast; a mismatched type parameter surfaces as a ClassCastException at the call
        // site.
        return Optional.ofNullable((T) supplier.get());
    }

    /**
     * Registers a replacement logic.
     *
     * @param replacementLogic       The logic supplier to register.
     */
    public static void register(Supplier<? extends SpawnReplacementLogic> replacementLogic) {
        // One instance is built just to obtain its id; the id is lower-cased so get works
        // case-insensitively, and a duplicate id overwrites the previous entry.
        SPAWN_REPLACEMENT_LOGIC.put(replacementLogic.get().getId().toLowerCase(), (Supplier<SpawnReplacementLogic>) replacementLogic);
    }

}
