/*
 * Converts EVYields to and from a JSON object keyed by stat name with Gson. Reading looks up each
 * of the six stats with get and passes them by position to EVYields. Writing takes them from the
 * accessor methods and always emits all six keys.
 */
package com.pixelmonmod.pixelmon.api.pokemon.species.typeadapters;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.pixelmonmod.pixelmon.api.pokemon.species.evs.EVYields;

import java.lang.reflect.Type;

/**
 * {"hp": 0, "attack": 0, "defense": 0, "specialAttack": 0, "specialDefense": 0, "speed": 2}; a
 * missing stat yields 0.
 */
public class EVYieldsTypeAdapter implements JsonSerializer<EVYields>, JsonDeserializer<EVYields> {

    @Override
    public EVYields deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        JsonObject object = json.getAsJsonObject();
        // The arguments must follow the EVYields constructor order: hp, attack, defense, special
        // attack, special defense, speed.
        return new EVYields(get(object, "hp"), get(object, "attack"), get(object, "defense"),
                get(object, "specialAttack"), get(object, "specialDefense"), get(object, "speed"));
    }

    private static int get(JsonObject object, String key) {
        // An absent key gives 0, so {"speed": 2} reads as 0, 0, 0, 0, 0, 2. A key that is present
        // but holds a non-numeric value makes getAsInt throw.
        return object.has(key) ? object.get(key).getAsInt() : 0;
    }

    @Override
    public JsonElement serialize(EVYields src, Type typeOfSrc, JsonSerializationContext context) {
        JsonObject object = new JsonObject();
        object.addProperty("hp", src.hp());
        object.addProperty("attack", src.attack());
        object.addProperty("defense", src.defense());
        object.addProperty("specialAttack", src.specialAttack());
        object.addProperty("specialDefense", src.specialDefense());
        object.addProperty("speed", src.speed());
        return object;
    }
}
