/*
 * Reads a theme deck for Gson by turning each card entry into that many copies of the card. Each
 * code is resolved through the context, so through whichever ImmutableCard adapter is registered.
 * The raw object is kept as text, and writing parses it again, so the output repeats the source
 * rather than the expanded card list.
 */
package com.pixelmonmod.tcg.api.typeadapters;

import com.google.common.collect.Lists;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.pixelmonmod.pixelmon.api.util.helpers.JsonHelper;
import com.pixelmonmod.tcg.api.card.ImmutableCard;
import com.pixelmonmod.tcg.api.card.ThemeDeck;

import java.lang.reflect.Type;
import java.util.List;

/**
 * A theme deck: {"id", "name", "cards": [{"card": code, "count": copies}, ...]}; "count" is 1
 * when left out. Unknown cards are left out of the deck.
 */
public class ThemeDeckTypeAdapter implements JsonDeserializer<ThemeDeck>, JsonSerializer<ThemeDeck> {
    @Override
    public ThemeDeck deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        JsonObject object = json.getAsJsonObject();
        int id = object.getAsJsonPrimitive("id").getAsInt();
        String name = object.getAsJsonPrimitive("name").getAsString();
        List<ImmutableCard> cards = Lists.newArrayList();
        for (JsonElement element : object.getAsJsonArray("cards")) {
            JsonObject entry = element.getAsJsonObject();
            // A null card means the registered adapter did not know the code, and the loop below
            // then adds nothing for this entry.
            ImmutableCard card = context.deserialize(entry.get("card"), ImmutableCard.class);
            // A count of zero or less adds no copies. For example, {"card": code, "count": 3} adds
            // the same card three times.
            int count = JsonHelper.getOrDefault(entry, "count", int.class, 1, context);
            for (int i = 0; card != null && i < count; i++) {
                cards.add(card);
            }
        }
        return new ThemeDeck(object.toString(), id, name, cards);
    }

    @Override
    public JsonElement serialize(ThemeDeck src, Type typeOfSrc, JsonSerializationContext context) {
        return JsonParser.parseString(src.getJson());
    }
}
