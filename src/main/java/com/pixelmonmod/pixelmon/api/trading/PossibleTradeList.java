/*
 * Loads the trade pairs that trader NPCs can offer from a JSON element into one static list, keeps
 * the raw JSON text beside it, and picks random pairs from that list. Each registerTrades call
 * clears the list and replaces the stored text, so both come from the last load.
 */
package com.pixelmonmod.pixelmon.api.trading;

import com.google.common.collect.Lists;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.pixelmonmod.api.parsing.ParseAttempt;
import com.pixelmonmod.api.pokemon.PokemonSpecification;
import com.pixelmonmod.api.pokemon.PokemonSpecificationProxy;
import com.pixelmonmod.pixelmon.Pixelmon;
import com.pixelmonmod.pixelmon.api.util.helpers.RandomHelper;

import java.util.List;

import javax.annotation.Nullable;

/**
 * The trades trader NPCs may offer, read from the datapack file config/trades.json: a list (or
 * {"trades": [...]}) of {"offer": "&lt;spec&gt;", "exchange": "&lt;spec&gt;"}. The JSON as read is kept so
 * it can be sent to clients.
 */
public class PossibleTradeList {
    private static final List<TradePair> TRADES = Lists.newArrayList();
    /**
     * Holds the text of an empty JSON array until the first load.
     */
    private static String foundJson = "[]";

    public static void registerTrades(Gson gson, JsonElement json) {
        TRADES.clear();
        foundJson = json.toString();
        // A bare array is used as it is and an object's "trades" array is used next; any other
        // JSON yields no trades.
        JsonArray array = json.isJsonArray() ? json.getAsJsonArray() : json.isJsonObject() && json.getAsJsonObject().has("trades") ? json.getAsJsonObject().getAsJsonArray("trades") : new JsonArray();
        for (JsonElement element : array) {
            JsonObject object = element.getAsJsonObject();
            ParseAttempt<PokemonSpecification> offer = PokemonSpecificationProxy.create(object.get("offer").getAsString());
            ParseAttempt<PokemonSpecification> exchange = PokemonSpecificationProxy.create(object.get("exchange").getAsString());
            // A pair is skipped if either spec fails to parse. The warning shows the offer's error
            // when the offer failed, and otherwise the exchange's error.
            if (!offer.wasSuccess() || !exchange.wasSuccess()) {
                Pixelmon.LOGGER.warn("Bad trade " + object + ": " + (offer.wasSuccess() ? exchange.getError() : offer.getError()));
                continue;
            }
            TRADES.add(new TradePair(offer.get(), exchange.get()));
        }
    }

    public static String getFoundJson() {
        return foundJson;
    }

    public static List<TradePair> getTrades() {
        // Returns the live list itself, so a later registerTrades call changes what anyone holding
        // it sees.
        return TRADES;
    }

    @Nullable
    public static TradePair getRandomTrade() {
        return RandomHelper.getRandomElementFromList(TRADES);
    }
}
