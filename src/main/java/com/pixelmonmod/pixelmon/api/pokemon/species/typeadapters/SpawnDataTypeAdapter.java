/*
 * Converts spawn data between a SpawnData object and a flat JSON object of four integers plus a
 * string array of location names. Values are passed to the constructor in the same order they are
 * read. Serialization writes the same five keys, with each location as its constant name, so the
 * output reads back through deserialize.
 */
package com.pixelmonmod.pixelmon.api.pokemon.species.typeadapters;

import com.google.common.collect.Lists;
import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.pixelmonmod.pixelmon.api.pokemon.species.spawn.SpawnData;
import com.pixelmonmod.pixelmon.entities.SpawnLocationType;

import java.lang.reflect.Type;
import java.util.List;

public class SpawnDataTypeAdapter implements JsonSerializer<SpawnData>, JsonDeserializer<SpawnData> {

    @Override
    public SpawnData deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        JsonObject jsonObject = json.getAsJsonObject();

        // All five keys are required. A missing one makes get return null and the chained getAsInt
        // or getAsJsonArray call fail, and a non-numeric value fails getAsInt.
        int baseExp = jsonObject.get("baseExp").getAsInt();
        int baseFriendship = jsonObject.get("baseFriendship").getAsInt();
        int spawnLevel = jsonObject.get("spawnLevel").getAsInt();
        int spawnLevelRange = jsonObject.get("spawnLevelRange").getAsInt();
        List<SpawnLocationType> spawnLocations = Lists.newArrayList();
        for (JsonElement element : jsonObject.get("spawnLocations").getAsJsonArray()) {
            // Names must match a SpawnLocationType constant exactly, case included, or valueOf
            // throws and the whole object fails to load. Unlike unknown abilities, nothing is
            // skipped.
            spawnLocations.add(SpawnLocationType.valueOf(element.getAsString()));
        }


        return new SpawnData(baseExp, baseFriendship, spawnLevel, spawnLevelRange, spawnLocations.toArray(new SpawnLocationType[0]));
    }

    @Override
    public JsonElement serialize(SpawnData src, Type typeOfSrc, JsonSerializationContext context) {
        JsonObject jsonObject = new JsonObject();

        jsonObject.addProperty("baseExp", src.getBaseExp());
        jsonObject.addProperty("baseFriendship", src.getBaseFriendship());
        jsonObject.addProperty("spawnLevel", src.getSpawnLevel());
        jsonObject.addProperty("spawnLevelRange", src.getSpawnLevelRange());

        JsonArray array = new JsonArray();
        for (SpawnLocationType spawnLocation : src.getSpawnLocations()) {
            // name() gives the exact form valueOf accepts on the way back.
            array.add(new JsonPrimitive(spawnLocation.name()));
        }
        jsonObject.add("spawnLocations", array);

        return jsonObject;
    }
}
