/*
 * Keeps theme decks in two indexes, by name in the shared RegistryValue registry and by numeric ID
 * in a local map, and register fills both together. GSON parses decks with ThemeDeckTypeAdapter
 * and reads each ImmutableCard inside them through DeckCardTypeAdapter.
 */
package com.pixelmonmod.tcg.api.accessors;

import com.google.common.collect.Lists;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.pixelmonmod.api.registry.RegistryValue;
import com.pixelmonmod.pixelmon.api.util.helpers.RandomHelper;
import com.pixelmonmod.tcg.api.card.ImmutableCard;
import com.pixelmonmod.tcg.api.card.ThemeDeck;
import com.pixelmonmod.tcg.api.typeadapters.DeckCardTypeAdapter;
import com.pixelmonmod.tcg.api.typeadapters.ThemeDeckTypeAdapter;

import it.unimi.dsi.fastutil.ints.Int2ObjectOpenHashMap;

import java.util.List;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;

public class ThemeDecks {
    /**
     * A later deck with the same ID overwrites the earlier one; getAll copies this map's values
     * into a new list, so callers can change it freely.
     */
    private static final Map<Integer, ThemeDeck> ID_TO_THEME_DECK = new Int2ObjectOpenHashMap<>();
    public static final Gson GSON = new GsonBuilder()
            .setPrettyPrinting()
            .registerTypeAdapter(ThemeDeck.class, new ThemeDeckTypeAdapter())
            .registerTypeAdapter(ImmutableCard.class, new DeckCardTypeAdapter())
            .create();

    /**
     * Only the JSON and the Gson passed in decide the parsed deck; rl is not read.
     */
    public static void register(Gson gson, ResourceLocation rl, JsonElement json) {
        register(gson.fromJson(json, ThemeDeck.class));
    }

    public static void register(ThemeDeck themeDeck) {
        RegistryValue.of(ThemeDeck.class, themeDeck.getName(), themeDeck);
        ID_TO_THEME_DECK.put(themeDeck.getID(), themeDeck);
    }

    public static ThemeDeck get(String name) {
        return RegistryValue.of(ThemeDeck.class, name).getValueUnsafe();
    }

    public static ThemeDeck get(int id) {
        return ID_TO_THEME_DECK.get(id);
    }

    public static List<ThemeDeck> getAll() {
        return Lists.newArrayList(ID_TO_THEME_DECK.values());
    }

    public static ThemeDeck getRandom() {
        // Unlike CardSets.getRandom, any registered deck can be picked, with no pack or other
        // filter.
        return RandomHelper.getRandomElementFromCollection(getAll());
    }
}
