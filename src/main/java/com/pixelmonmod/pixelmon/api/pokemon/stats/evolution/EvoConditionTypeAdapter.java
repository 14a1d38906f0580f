/*
 * Converts evolution conditions to and from JSON with Gson. Reading looks up the object's
 * "evoConditionType" string in EvoCondition.evoConditionTypes and has Gson read the same object as
 * that class. Writing serializes by the runtime class, so the subclass's fields are written.
 */
package com.pixelmonmod.pixelmon.api.pokemon.stats.evolution;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.pixelmonmod.pixelmon.api.pokemon.stats.evolution.conditions.EvoCondition;

import java.lang.reflect.Type;

/**
 * Reads an evolution condition as the kind named by its "evoConditionType".
 */
public class EvoConditionTypeAdapter implements JsonDeserializer<EvoCondition>, JsonSerializer<EvoCondition> {

    @Override
    public EvoCondition deserialize(JsonElement json, Type type, JsonDeserializationContext ctx) throws JsonParseException {
        // The element must be an object with this key; otherwise Gson throws here, before any
        // lookup.
        String conditionType = json.getAsJsonObject().get("evoConditionType").getAsString();
        Class<? extends EvoCondition> clazz = EvoCondition.evoConditionTypes.get(conditionType);
        if (clazz == null) {
            throw new JsonParseException("Unknown evolution condition: " + conditionType);
        }
        // Passing the concrete class lets Gson fill that kind's own fields from the object's other
        // keys.
        return ctx.deserialize(json, clazz);
    }

    @Override
    public JsonElement serialize(EvoCondition condition, Type type, JsonSerializationContext ctx) {
        // The inherited evoConditionType field is written too, so the output carries the key that
        // deserialize needs to read it back.
        return ctx.serialize(condition, condition.getClass());
    }
}
