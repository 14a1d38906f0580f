/*
 * Converts RidingOffsets to and from a JSON object with a standing and a moving vector, handing
 * each Vector3f to the Gson context so whichever Vector3f handling is registered there decides the
 * inner format.
 */
package com.pixelmonmod.pixelmon.api.pokemon.species.typeadapters;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.pixelmonmod.pixelmon.api.pokemon.species.parameters.RidingOffsets;

import java.lang.reflect.Type;

import org.joml.Vector3f;

public class RidingOffsetsTypeAdapter implements JsonSerializer<RidingOffsets>, JsonDeserializer<RidingOffsets> {
    @Override
    public RidingOffsets deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        // The input must be a JSON object; any other element makes getAsJsonObject throw.
        JsonObject object = json.getAsJsonObject();
        Vector3f standing = context.deserialize(object.get("standing"), Vector3f.class);
        Vector3f moving = context.deserialize(object.get("moving"), Vector3f.class);
        return new RidingOffsets(standing, moving);
    }

    @Override
    public JsonElement serialize(RidingOffsets src, Type typeOfSrc, JsonSerializationContext context) {
        JsonObject object  = new JsonObject();

        // These keys match the ones read in deserialize, so the output can be read back by this
        // adapter.
        object.add("standing", context.serialize(src.standing));
        object.add("moving", context.serialize(src.moving));

        return object;
    }
}
