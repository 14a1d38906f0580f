/*
 * Converts AggressionChances to and from a JSON object of three integer percentages with Gson.
 * When reading, missing keys are filled in and the constructor is chosen by whether "passive" is
 * present. When writing, all three keys are always emitted, so an object that was written out
 * takes the three-argument path when read back.
 */
package com.pixelmonmod.pixelmon.api.pokemon.species.typeadapters;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.pixelmonmod.pixelmon.api.pokemon.species.aggression.AggressionChances;

import java.lang.reflect.Type;

/**
 * {"timid": 10, "passive": 80, "aggressive": 10} in percent; without "passive" it is what the
 * other two leave of 100.
 */
public class AggressionChancesTypeAdapter implements JsonSerializer<AggressionChances>, JsonDeserializer<AggressionChances> {

    @Override
    public AggressionChances deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        JsonObject object = json.getAsJsonObject();
        // A missing timid or aggressive key counts as 0, so {"passive": 100} reads as 0, 100, 0.
        int timid = object.has("timid") ? object.get("timid").getAsInt() : 0;
        int aggressive = object.has("aggressive") ? object.get("aggressive").getAsInt() : 0;
        if (object.has("passive")) {
            return new AggressionChances(timid, object.get("passive").getAsInt(), aggressive);
        }
        // With no passive key, the two-argument constructor gets only timid and aggressive; for
        // example, {"timid": 10} reaches it as timid 10 and aggressive 0.
        return new AggressionChances(timid, aggressive);
    }

    @Override
    public JsonElement serialize(AggressionChances src, Type typeOfSrc, JsonSerializationContext context) {
        JsonObject object = new JsonObject();
        object.addProperty("timid", src.getTimid());
        object.addProperty("passive", src.getPassive());
        object.addProperty("aggressive", src.getAggressive());
        return object;
    }
}
