/*
 * Gson adapter that leaves the JSON shape of a Starter to Starter itself: deserializing calls its
 * JsonObject constructor and serializing calls its toJson, each with Gson's context.
 */
package com.pixelmonmod.pixelmon.config.starter;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

/**
 * Hands a {@link Starter} to its own JSON constructor and toJson.
 */
public class StarterTypeAdapter implements JsonSerializer<Starter>, JsonDeserializer<Starter> {

    @Override
    public Starter deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        // Non-object JSON fails in getAsJsonObject with an IllegalStateException, before the
        // Starter constructor runs.
        return new Starter(json.getAsJsonObject(), context);
    }

    @Override
    public JsonElement serialize(Starter src, Type typeOfSrc, JsonSerializationContext context) {
        return src.toJson(context);
    }
}
