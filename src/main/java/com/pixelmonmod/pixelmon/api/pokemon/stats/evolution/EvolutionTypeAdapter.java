/*
 * Gson adapter that reads and writes Evolution objects by their concrete subclass. It reads the
 * "evoType" tag, or the object's evoType() value, and looks up the registered class in
 * Evolution.evolutionTypes. Gson then handles that class's own fields.
 */
package com.pixelmonmod.pixelmon.api.pokemon.stats.evolution;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

/**
 * Tells GSON how to handle {@link Evolution} objects.
 */
public class EvolutionTypeAdapter implements JsonDeserializer<Evolution>, JsonSerializer<Evolution> {
    @Override
    public Evolution deserialize(JsonElement json, Type type, JsonDeserializationContext ctx) throws JsonParseException {
        // The element must be a JSON object whose "evoType" field is a string key of
        // Evolution.evolutionTypes. That key picks the subclass to build.
        return ctx.<Evolution>deserialize(json, Evolution.evolutionTypes.get(((JsonObject)json).get("evoType").getAsString()));
    }

    @Override
    public JsonElement serialize(Evolution evolution, Type type, JsonSerializationContext ctx) {
        // The object's own evoType() picks the class used for serialization, so the subclass's
        // fields are written.
        return ctx.serialize(evolution, Evolution.evolutionTypes.get(evolution.evoType()));
    }
}
