/*
 * Keeps two pieces of shared static state: a case-insensitive map of requirement factories keyed
 * by lowercased type id, and a list of loaded day care conditions. The static block registers
 * three built-in requirement types when the class loads. readFromJson asks conditionSupplier for a
 * fresh condition, has it read itself from the JSON element, and appends it to the list. reset
 * empties that list.
 */
package com.pixelmonmod.pixelmon.api.daycare;

import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.pixelmonmod.pixelmon.api.daycare.impl.PixelmonDayCareCondition;
import com.pixelmonmod.pixelmon.api.daycare.impl.requirement.ItemStackRequirement;
import com.pixelmonmod.pixelmon.api.daycare.impl.requirement.OneTimeFemaleItemStackRequirement;
import com.pixelmonmod.pixelmon.api.daycare.impl.requirement.PokeDollarsRequirement;

import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Optional;
import java.util.function.Supplier;

import lombok.Getter;
import lombok.Setter;

public class DayCareConditionRegistry {

    public static final Gson GSON;

    private static final Map<String, Supplier<DayCareRequirement>> REGISTERED_CONDITION_TYPES;

    private static final List<DayCareCondition> ALL_CONDITIONS;

    @Getter
    @Setter
    private static Supplier<DayCareCondition> conditionSupplier;

    static {
        GSON = new GsonBuilder().setPrettyPrinting().create();
        REGISTERED_CONDITION_TYPES = Maps.newHashMap();
        // A copy-on-write list means callers iterating it see a stable snapshot while readFromJson
        // appends.
        ALL_CONDITIONS = Lists.newCopyOnWriteArrayList();

        conditionSupplier = PixelmonDayCareCondition::new;

        registerRequirement(PokeDollarsRequirement::new);
        registerRequirement(ItemStackRequirement::new);
        registerRequirement(OneTimeFemaleItemStackRequirement::new);
    }

    public static <T extends DayCareRequirement> void registerRequirement(Supplier<T> t) {
        // Calls t.get() once just to read the type id. A later registration whose lowercased id
        // matches replaces the earlier one, and each lookup then builds a new instance from the
        // stored supplier.
        REGISTERED_CONDITION_TYPES.put(t.get().getTypeId().toLowerCase(Locale.ROOT), t::get);
    }

    public static <T extends DayCareRequirement> Optional<T> getRequirement(String id) {
        // Lowercased the same way as at registration, so "PokeDollars" and "pokedollars" find the
        // same entry. An unknown id gives an empty Optional.
        Supplier<DayCareRequirement> breedingConditionSupplier = REGISTERED_CONDITION_TYPES.get(id.toLowerCase(Locale.ROOT));
        if (breedingConditionSupplier == null) {
            return Optional.empty();
        }
        return Optional.ofNullable((T) breedingConditionSupplier.get());
    }

    public static List<Supplier<DayCareRequirement>> getAllRequirements() {
        // Returns a new list, so adding to or removing from it leaves the registry unchanged.
        return Lists.newArrayList(REGISTERED_CONDITION_TYPES.values());
    }

    public static List<DayCareCondition> getAllConditions() {
        // This is the live list rather than a copy, so a later reset clears what callers hold.
        return ALL_CONDITIONS;
    }

    public static void reset() {
        ALL_CONDITIONS.clear();
    }

    public static void readFromJson(Gson gson, JsonElement jsonElement) {
        DayCareCondition dayCareCondition = conditionSupplier.get();
        // If the supplier returns null, the JSON element is dropped and nothing is added.
        if (dayCareCondition == null) return;
        dayCareCondition.read(gson, jsonElement);
        ALL_CONDITIONS.add(dayCareCondition);
    }
}
