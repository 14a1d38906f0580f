/*
 * Converts a JOML Vector3f to and from JSON with Gson. Reading accepts two input shapes, but
 * writing produces only one.
 */
package com.pixelmonmod.pixelmon.api.pokemon.species.typeadapters;

import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

import org.joml.Vector3f;

/**
 * A vector as {"x": 0, "y": 1, "z": 0} or as [0, 1, 0].
 */
public class Vector3fTypeAdapter implements JsonSerializer<Vector3f>, JsonDeserializer<Vector3f> {

    @Override
    public Vector3f deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        // The array form is tried first, and anything else must be an object. In [0, 1, 0], index
        // 0 is x, 1 is y and 2 is z. Extra elements are ignored, and fewer than three make
        // array.get throw.
        if (json.isJsonArray()) {
            JsonArray array = json.getAsJsonArray();
            return new Vector3f(array.get(0).getAsFloat(), array.get(1).getAsFloat(), array.get(2).getAsFloat());
        }
        JsonObject object = json.getAsJsonObject();
        // All three keys are required here; a missing one yields null, and getAsFloat then throws.
        return new Vector3f(object.get("x").getAsFloat(), object.get("y").getAsFloat(), object.get("z").getAsFloat());
    }

    @Override
    public JsonElement serialize(Vector3f src, Type typeOfSrc, JsonSerializationContext context) {
        // The output is always the object form, so a vector read in as an array is written back as
        // an object with x, y and z.
        JsonObject object = new JsonObject();
        object.addProperty("x", src.x);
        object.addProperty("y", src.y);
        object.addProperty("z", src.z);
        return object;
    }
}
