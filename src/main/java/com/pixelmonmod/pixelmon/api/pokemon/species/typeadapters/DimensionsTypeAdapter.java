/*
 * Converts Dimensions to and from a flat JSON object of five numbers with Gson. Reading fetches
 * each key through getDouble and passes the values by position to the Dimensions constructor.
 * Writing takes all five values from the getters, so the output always carries every key even when
 * the input left some out.
 */
package com.pixelmonmod.pixelmon.api.pokemon.species.typeadapters;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.pixelmonmod.pixelmon.api.pokemon.species.dimensions.Dimensions;

import java.lang.reflect.Type;

/**
 * {"height": 0.4, "width": 0.4, "length": 0.4, "eyeHeight": 0.3, "hoverHeight": 0.0}; a missing
 * key is 0.
 */
public class DimensionsTypeAdapter implements JsonSerializer<Dimensions>, JsonDeserializer<Dimensions> {

    @Override
    public Dimensions deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        JsonObject object = json.getAsJsonObject();
        // Height, width and length stay doubles, while eyeHeight and hoverHeight are narrowed to
        // float. So 0.3 read as a double is stored as the nearest float.
        return new Dimensions(getDouble(object, "height"), getDouble(object, "width"), getDouble(object, "length"),
                (float) getDouble(object, "eyeHeight"), (float) getDouble(object, "hoverHeight"));
    }

    private static double getDouble(JsonObject object, String key) {
        // Shared by all five keys. A key that is present but not a number makes getAsDouble throw
        // instead of falling back to 0.
        return object.has(key) ? object.get(key).getAsDouble() : 0;
    }

    @Override
    public JsonElement serialize(Dimensions src, Type typeOfSrc, JsonSerializationContext context) {
        JsonObject object = new JsonObject();
        object.addProperty("height", src.getHeight());
        object.addProperty("width", src.getWidth());
        object.addProperty("length", src.getLength());
        object.addProperty("eyeHeight", src.getEyeHeight());
        object.addProperty("hoverHeight", src.getHoverHeight());
        return object;
    }
}
