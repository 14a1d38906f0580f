/*
 * Converts a card set to and from JSON for Gson. Reading keeps the whole source object as text in
 * the CardSet, and writing parses that text again. Extra fields therefore survive a round trip,
 * while the typed fields are only read.
 */
package com.pixelmonmod.tcg.api.typeadapters;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.pixelmonmod.pixelmon.api.util.helpers.JsonHelper;
import com.pixelmonmod.tcg.api.card.set.CardSet;

import java.lang.reflect.Type;

/**
 * A set: {"id", "name", "unlocalizedName", "hasPack"}. The name stands in for a missing
 * unlocalized name; sets have packs unless "hasPack" is false.
 */
public class CardSetTypeAdapter implements JsonDeserializer<CardSet>, JsonSerializer<CardSet> {
    @Override
    public CardSet deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        JsonObject object = json.getAsJsonObject();
        // "id" and "name" are required, and a missing one fails here on a null primitive.
        int id = object.getAsJsonPrimitive("id").getAsInt();
        String name = object.getAsJsonPrimitive("name").getAsString();
        String unlocalizedName = JsonHelper.getOrDefault(object, "unlocalizedName", String.class, name, context);
        boolean hasPack = JsonHelper.getOrDefault(object, "hasPack", boolean.class, true, context);
        return new CardSet(object.toString(), id, name, unlocalizedName, hasPack);
    }

    @Override
    public JsonElement serialize(CardSet src, Type typeOfSrc, JsonSerializationContext context) {
        // Output repeats the input object rather than one rebuilt from the fields. For example, an
        // absent unlocalizedName stays absent even though the CardSet holds the name in its place.
        return JsonParser.parseString(src.getJson());
    }
}
