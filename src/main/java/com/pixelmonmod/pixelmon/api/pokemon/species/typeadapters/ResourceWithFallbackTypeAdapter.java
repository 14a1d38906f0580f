/*
 * Bridges Gson to the Mojang codec ResourceWithFallback.CODEC by handing it the raw JsonElement
 * through JsonOps. The codec alone decides which JSON shapes are accepted and written.
 */
package com.pixelmonmod.pixelmon.api.pokemon.species.typeadapters;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.mojang.serialization.JsonOps;
import com.pixelmonmod.pixelmon.api.util.ResourceWithFallback;

import java.lang.reflect.Type;

/**
 * Reads a resource with a fallback through ResourceWithFallback.CODEC: either a plain
 * "namespace:path" string or {"resource": ..., "fallback": ...}.
 */
public class ResourceWithFallbackTypeAdapter implements JsonSerializer<ResourceWithFallback>, JsonDeserializer<ResourceWithFallback> {

    @Override
    public ResourceWithFallback deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        // result() is empty when the codec reports an error. The codec's error text is dropped and
        // replaced by a JsonParseException that names the input.
        return ResourceWithFallback.CODEC.parse(JsonOps.INSTANCE, json).result()
                .orElseThrow(() -> new JsonParseException("Invalid resource: " + json));
    }

    @Override
    public JsonElement serialize(ResourceWithFallback src, Type typeOfSrc, JsonSerializationContext context) {
        // Encoding failures also surface as JsonParseException, so callers of serialize see the
        // same exception type as on reading.
        return ResourceWithFallback.CODEC.encodeStart(JsonOps.INSTANCE, src).result()
                .orElseThrow(() -> new JsonParseException("Cannot write resource: " + src));
    }
}
