/*
 * Converts SwimmingParameters to and from a one-key JSON object with Gson.
 */
package com.pixelmonmod.pixelmon.api.pokemon.species.typeadapters;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.pixelmonmod.pixelmon.api.pokemon.species.parameters.swimming.SwimmingParameters;

import java.lang.reflect.Type;

/**
 * {"swimSpeed": 1.0}.
 */
public class SwimmingParametersTypeAdapter implements JsonSerializer<SwimmingParameters>, JsonDeserializer<SwimmingParameters> {

    @Override
    public SwimmingParameters deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        // swimSpeed has no default: a missing key makes get return null, and getAsFloat then
        // throws a NullPointerException. Input that is not an object fails earlier, in
        // getAsJsonObject.
        return new SwimmingParameters(json.getAsJsonObject().get("swimSpeed").getAsFloat());
    }

    @Override
    public JsonElement serialize(SwimmingParameters src, Type typeOfSrc, JsonSerializationContext context) {
        JsonObject object = new JsonObject();
        // The float is boxed into a Float for addProperty, so 1.0f is written as 1.0 and reads
        // back as the same float.
        object.addProperty("swimSpeed", src.getSwimSpeed());
        return object;
    }
}
