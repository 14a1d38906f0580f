/*
 * Converts a ResourceLocation to and from a single JSON string with Gson.
 */
package com.pixelmonmod.pixelmon.api.pokemon.species.typeadapters;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

import net.minecraft.resources.ResourceLocation;

/**
 * A resource location as its "namespace:path" string.
 */
public class ResourceLocationTypeAdapter implements JsonSerializer<ResourceLocation>, JsonDeserializer<ResourceLocation> {

    @Override
    public ResourceLocation deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        // getAsString needs a string primitive. The ResourceLocation constructor splits it at the
        // colon, so "pixelmon:foo" gives namespace pixelmon and path foo. A string with no colon
        // takes Minecraft's default namespace.
        return new ResourceLocation(json.getAsString());
    }

    @Override
    public JsonElement serialize(ResourceLocation src, Type typeOfSrc, JsonSerializationContext context) {
        // toString produces the same namespace:path form the constructor parses, so a written
        // value reads back equal.
        return new JsonPrimitive(src.toString());
    }
}
