/*
 * Maps lowercase replacement-logic ids to suppliers that make a new SpawnReplacementLogic on each
 * lookup, and holds a pretty-printing Gson. The static block registers none, simple, trainer,
 * villager and bees, the ids those classes pass to their constructors.
 */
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
    public static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    public static final Map<String, Supplier<SpawnReplacementLogic>> SPAWN_REPLACEMENT_LOGIC = Maps.newHashMap();

    static {
        register(NoReplacementLogic::new);
        register(SimpleReplacementLogic::new);
        register(TrainerReplacementLogic::new);
        register(VillagerReplacementLogic::new);
        register(BeeReplacementLogic::new);
    }

    @SuppressWarnings("unchecked")
    public static <T extends SpawnReplacementLogic> Optional<T> get(String type) {
        // Keys are lowercased on both sides, so lookup ignores case. Each call returns a fresh
        // instance, which matters because SimpleReplacementLogic accumulates specs in read.
        Supplier<SpawnReplacementLogic> supplier = SPAWN_REPLACEMENT_LOGIC.get(type.toLowerCase());
        if (supplier == null) {
            return Optional.empty();
        }
        return Optional.ofNullable((T)supplier.get());
    }

    @SuppressWarnings("unchecked")
    public static void register(Supplier<? extends SpawnReplacementLogic> replacementLogic) {
        // One throwaway instance is built to learn the id; a later registration under the same id
        // overwrites the earlier one.
        SPAWN_REPLACEMENT_LOGIC.put(replacementLogic.get().getId().toLowerCase(), (Supplier<SpawnReplacementLogic>) replacementLogic);
    }
}
