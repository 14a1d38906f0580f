/*
 * Connects BossTier to Gson. Deserializing checks that the element is an object, then passes it
 * with the context to a BossTier constructor. Serializing asks the tier to write itself with the
 * same context.
 */
package com.pixelmonmod.pixelmon.api.pokemon.boss;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

/**
 * Gson adapter for boss tiers: the JSON layout is the one BossTier reads and writes itself.
 */
public class BossTierTypeAdapter implements JsonSerializer<BossTier>, JsonDeserializer<BossTier> {
    @Override
    public BossTier deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        // Arrays, primitives and JSON null fail here with a parse error before BossTier sees them.
        if (!json.isJsonObject()) {
            throw new JsonParseException("A boss tier must be a JSON object");
        }
        return new BossTier((JsonObject) json, context);
    }

    @Override
    public JsonElement serialize(BossTier src, Type typeOfSrc, JsonSerializationContext context) {
        // The context is passed on, so any nested values use the same Gson setup.
        return src.toJson(context);
    }
}
