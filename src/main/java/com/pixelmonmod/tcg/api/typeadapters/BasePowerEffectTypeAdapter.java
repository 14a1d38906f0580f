/*
 * Lets Gson read and write a power effect as a JSON string. Reading looks the code up with
 * PowerEffects.get and writing emits getCode, so a written effect reads back as long as
 * PowerEffects knows its code.
 */
package com.pixelmonmod.tcg.api.typeadapters;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.pixelmonmod.tcg.api.accessors.PowerEffects;
import com.pixelmonmod.tcg.duel.power.BasePowerEffect;

import java.lang.reflect.Type;

/**
 * A power effect is written as its code; an unknown code reads as null.
 */
public class BasePowerEffectTypeAdapter implements JsonDeserializer<BasePowerEffect>, JsonSerializer<BasePowerEffect> {
    @Override
    public BasePowerEffect deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        // Returns whatever PowerEffects.get gives for the string, with no further check.
        return PowerEffects.get(json.getAsString());
    }

    @Override
    public JsonElement serialize(BasePowerEffect src, Type typeOfSrc, JsonSerializationContext context) {
        return new JsonPrimitive(src.getCode());
    }
}
