/*
 * Lets Gson read and write a trainer effect as a JSON string. Reading looks the id up with
 * TrainerEffects.get and writing emits getId, so the two keys must match for an effect to read
 * back.
 */
package com.pixelmonmod.tcg.api.typeadapters;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.pixelmonmod.tcg.api.accessors.TrainerEffects;
import com.pixelmonmod.tcg.duel.trainer.BaseTrainerEffect;

import java.lang.reflect.Type;

/**
 * A trainer effect is written as its id; an unknown id reads as null.
 */
public class BaseTrainerEffectTypeAdapter implements JsonDeserializer<BaseTrainerEffect>, JsonSerializer<BaseTrainerEffect> {
    @Override
    public BaseTrainerEffect deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        // The element must be a string or other primitive; getAsString fails on a JSON object.
        return TrainerEffects.get(json.getAsString());
    }

    @Override
    public JsonElement serialize(BaseTrainerEffect src, Type typeOfSrc, JsonSerializationContext context) {
        return new JsonPrimitive(src.getId());
    }
}
