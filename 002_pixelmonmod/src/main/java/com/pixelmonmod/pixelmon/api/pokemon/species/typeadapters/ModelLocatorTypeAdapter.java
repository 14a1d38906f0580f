package com.pixelmonmod.pixelmon.api.pokemon.species.typeadapters;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.JsonOps;
import com.pixelmonmod.pixelmon.api.pokemon.species.palette.locator.ModelLocator;

import java.lang.reflect.Type;


public class ModelLocatorTypeAdapter implements JsonSerializer<ModelLocator>, JsonDeserializer<ModelLocator> {

    /**
     * ModelLocator is read and written through its codec ({"models": [...], "model_predicate": ...}).
     */
    @Override
    public ModelLocator deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        DataResult<ModelLocator> result = ModelLocator.CODEC.parse(JsonOps.INSTANCE, json);
        return result.result().orElseThrow(() -> new JsonParseException("There was an error reading model locator: " + result.error().get().message()));
    }

    @Override
    public JsonElement serialize(ModelLocator src, Type typeOfSrc, JsonSerializationContext context) {
        return ModelLocator.CODEC.encodeStart(JsonOps.INSTANCE, src).result().orElseThrow(() -> new JsonParseException("Cannot write model locator"));
    }
}
