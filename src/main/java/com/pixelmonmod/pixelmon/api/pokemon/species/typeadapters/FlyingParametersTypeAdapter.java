/*
 * Converts FlyingParameters to and from a JSON object of four values with Gson. Unlike the stat
 * adapters beside it, reading has no defaults, so every key is required. Writing emits all four
 * values from the getters.
 */
package com.pixelmonmod.pixelmon.api.pokemon.species.typeadapters;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.pixelmonmod.pixelmon.api.pokemon.species.parameters.flying.FlyingParameters;

import java.lang.reflect.Type;

/**
 * {"flyHeightMin": 4, "flyHeightMax": 20, "flySpeedModifier": 1.0, "flapRate": 10}.
 */
public class FlyingParametersTypeAdapter implements JsonSerializer<FlyingParameters>, JsonDeserializer<FlyingParameters> {

    @Override
    public FlyingParameters deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        JsonObject object = json.getAsJsonObject();
        // object.get returns null for an absent key, so a missing key fails with a
        // NullPointerException rather than a JsonParseException. Nothing here or in the
        // constructor ties flyHeightMin to flyHeightMax.
        return new FlyingParameters(object.get("flyHeightMin").getAsInt(), object.get("flyHeightMax").getAsInt(),
                object.get("flySpeedModifier").getAsFloat(), object.get("flapRate").getAsInt());
    }

    @Override
    public JsonElement serialize(FlyingParameters src, Type typeOfSrc, JsonSerializationContext context) {
        JsonObject object = new JsonObject();
        object.addProperty("flyHeightMin", src.getFlyHeightMin());
        object.addProperty("flyHeightMax", src.getFlyHeightMax());
        object.addProperty("flySpeedModifier", src.getFlySpeedModifier());
        object.addProperty("flapRate", src.getFlapRate());
        return object;
    }
}
