/*
 * Keeps a static map from lower-cased species name to drop entries; registerDropItems fills it
 * from JSON, clearDrops empties it, and getDropsFor rolls a species' entries into item stacks.
 * Registering appends to any list a species already has, so a reload repeats entries unless
 * clearDrops is called first.
 */
package com.pixelmonmod.pixelmon.entities.npcs.registry;

import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.pixelmonmod.pixelmon.Pixelmon;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.util.helpers.RandomHelper;

import java.util.List;
import java.util.Locale;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * What defeated wild Pokémon drop, by species, read from data/pixelmon/drops/*.json: a list (or
 * one object) of {"pokemon": "rattata", "drops": [{"item": "minecraft:bone", "min": 0, "max": 2,
 * "chance": 1.0}]}.
 */
public class DropItemRegistry {
    private static final Map<String, List<DropEntry>> DROPS = Maps.newHashMap();

    public static void clearDrops() {
        DROPS.clear();
    }

    /**
     * A malformed file is logged and left, but objects registered before the failing one stay, so
     * a bad third object still keeps the first two.
     */
    public static void registerDropItems(ResourceLocation location, JsonElement json) {
        try {
            if (json.isJsonArray()) {
                for (JsonElement element : json.getAsJsonArray()) {
                    register(element.getAsJsonObject());
                }
            } else if (json.isJsonObject()) {
                register(json.getAsJsonObject());
            }
            // The logged count is the number of species in the whole map, not in this file.
            Pixelmon.LOGGER.info("Loaded drop file " + location + " (drops of " + DROPS.size() + " Pokémon)");
        } catch (Exception e) {
            Pixelmon.LOGGER.error("Bad drop file " + location, e);
        }
    }

    private static void register(JsonObject object) {
        // Lower-casing here and in getDropsFor makes species names match regardless of case.
        String species = object.get("pokemon").getAsString().toLowerCase(Locale.ROOT);
        JsonArray drops = object.getAsJsonArray("drops");
        // Objects for the same species, from one file or several, append to a single list.
        List<DropEntry> entries = DROPS.computeIfAbsent(species, key -> Lists.newArrayList());
        for (JsonElement element : drops) {
            JsonObject drop = element.getAsJsonObject();
            Item item = ForgeRegistries.ITEMS.getValue(new ResourceLocation(drop.get("item").getAsString()));
            // A null item skips that drop only; the rest of the list still registers.
            if (item == null) {
                continue;
            }
            // Defaults are min 1, max equal to min and chance 1.0, so an entry with only "item"
            // gives a count of 1 at chance 1.0.
            int min = drop.has("min") ? drop.get("min").getAsInt() : 1;
            int max = drop.has("max") ? drop.get("max").getAsInt() : min;
            float chance = drop.has("chance") ? drop.get("chance").getAsFloat() : 1.0F;
            entries.add(new DropEntry(item, min, max, chance));
        }
    }

    /**
     * Rolls the drops of the Pokémon's species.
     */
    public static List<ItemStack> getDropsFor(Pokemon pokemon) {
        List<ItemStack> stacks = Lists.newArrayList();
        if (pokemon == null) {
            return stacks;
        }
        List<DropEntry> entries = DROPS.get(pokemon.getSpecies().getName().toLowerCase(Locale.ROOT));
        if (entries == null) {
            return stacks;
        }
        for (DropEntry entry : entries) {
            // Each entry rolls on its own, so one Pokémon can yield several stacks.
            if (!RandomHelper.getRandomChance(entry.chance)) {
                continue;
            }
            // A max below min is raised to min, and a rolled count of 0 (possible when min is 0)
            // adds no stack.
            int count = RandomHelper.getRandomNumberBetween(entry.min, Math.max(entry.min, entry.max));
            if (count > 0) {
                stacks.add(new ItemStack(entry.item, count));
            }
        }
        return stacks;
    }

    private record DropEntry(Item item, int min, int max, float chance) {
    }
}
