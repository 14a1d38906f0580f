/*
 * Gson adapter for java.awt.Color. Both interface methods delegate to the public static getColor
 * and toJson, so other code can read and write colours with the same JSON shape without going
 * through a Gson instance.
 */
package com.pixelmonmod.pixelmon.config.starter;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.awt.Color;
import java.lang.reflect.Type;

/**
 * Reads and writes a colour as {"r": 0-255, "g": 0-255, "b": 0-255, "a": 0-255}; a missing alpha is
 * opaque.
 */
public class ColorTypeAdapter implements JsonSerializer<Color>, JsonDeserializer<Color> {

    @Override
    public Color deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        return getColor(json);
    }

    @Override
    public JsonElement serialize(Color src, Type typeOfSrc, JsonSerializationContext context) {
        return toJson(src);
    }

    public static Color getColor(JsonElement json) {
        // Null or any non-object JSON is rejected here with the element in the message, before any
        // field is read.
        if (json == null || !json.isJsonObject()) {
            throw new JsonParseException("A colour must be an object with r, g and b: " + json);
        }
        JsonObject object = json.getAsJsonObject();
        // A missing r, g or b makes get return null, and getAsInt then fails with a
        // NullPointerException rather than a JsonParseException. java.awt.Color throws
        // IllegalArgumentException for any value outside 0-255, so an r of 300 is rejected.
        return new Color(
                object.get("r").getAsInt(),
                object.get("g").getAsInt(),
                object.get("b").getAsInt(),
                object.has("a") ? object.get("a").getAsInt() : 255);
    }

    public static JsonObject toJson(Color color) {
        JsonObject object = new JsonObject();
        object.addProperty("r", color.getRed());
        object.addProperty("g", color.getGreen());
        object.addProperty("b", color.getBlue());
        // Alpha is always written, so a colour read without "a" is written back with "a": 255.
        object.addProperty("a", color.getAlpha());
        return object;
    }
}
