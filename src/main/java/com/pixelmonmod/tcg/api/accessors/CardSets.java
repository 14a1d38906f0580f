/*
 * Keeps card sets in two indexes, by name in the shared RegistryValue registry and by numeric ID
 * in a local map, and one register call fills both. Sets arrive as JSON and are parsed by a Gson
 * the caller passes in; GSON is a ready one with the set and power-effect adapters.
 */
package com.pixelmonmod.tcg.api.accessors;

import com.google.common.collect.Lists;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.pixelmonmod.api.registry.RegistryValue;
import com.pixelmonmod.pixelmon.api.util.helpers.RandomHelper;
import com.pixelmonmod.tcg.api.card.set.CardSet;
import com.pixelmonmod.tcg.api.typeadapters.BasePowerEffectTypeAdapter;
import com.pixelmonmod.tcg.api.typeadapters.CardSetTypeAdapter;
import com.pixelmonmod.tcg.duel.power.BasePowerEffect;

import it.unimi.dsi.fastutil.ints.Int2ObjectOpenHashMap;

import java.util.List;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;

public class CardSets {
    /**
     * A later set with the same ID replaces the earlier one here, and getAll and getRandom read
     * only this map.
     */
    private static final Map<Integer, CardSet> ID_TO_CARDSET = new Int2ObjectOpenHashMap<>();
    public static final Gson GSON = new GsonBuilder()
            .setPrettyPrinting()
            .registerTypeAdapter(CardSet.class, new CardSetTypeAdapter())
            .registerTypeAdapter(BasePowerEffect.class, new BasePowerEffectTypeAdapter())
            .create();

    /**
     * The resource location is not read; only the JSON and the given Gson decide the set.
     */
    public static void register(Gson gson, ResourceLocation rl, JsonElement json) {
        register(gson.fromJson(json, CardSet.class));
    }

    public static void register(CardSet cardSet) {
        RegistryValue.of(CardSet.class, cardSet.getName(), cardSet);
        ID_TO_CARDSET.put(cardSet.getID(), cardSet);
    }

    public static CardSet get(String name) {
        return RegistryValue.of(CardSet.class, name).getValueUnsafe();
    }

    public static CardSet get(int id) {
        return ID_TO_CARDSET.get(id);
    }

    public static List<CardSet> getAll() {
        // The values are copied into a new list, so callers can change it without touching the
        // index.
        return Lists.newArrayList(ID_TO_CARDSET.values());
    }

    /**
     * Each pass draws from a fresh copy of all sets and repeats until it finds one with a pack, so
     * it does not return while no registered set has one.
     */
    public static CardSet getRandom() {
        CardSet cardSet;
        do {
            cardSet = RandomHelper.getRandomElementFromCollection(getAll());
        } while (!cardSet.hasPack());

        return cardSet;
    }
}
