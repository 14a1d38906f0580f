/*
 * Lets Gson turn a JSON string value into a resource location, with one shared stateless instance
 * for registering the adapter.
 */
package com.pixelmonmod.pixelmon.api.util;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.pixelmonmod.pixelmon.api.util.helpers.ResourceLocationHelper;

import java.lang.reflect.Type;

import net.minecraft.resources.ResourceLocation;

public class ResourceLocationAdapter implements JsonDeserializer<ResourceLocation> {

    public static final ResourceLocationAdapter ADAPTER = new ResourceLocationAdapter();

    @Override
    public ResourceLocation deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        // JSON objects and JSON null make getAsString throw, so malformed input fails while
        // parsing instead of yielding null.
        return ResourceLocationHelper.of(json.getAsString());
    }
}
