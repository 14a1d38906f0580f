/*
 * Converts Gigantamax to and from JSON with Gson. Both keys get defaults when reading, and both
 * are always written.
 */
package com.pixelmonmod.pixelmon.api.pokemon.species.typeadapters;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.pixelmonmod.pixelmon.api.pokemon.species.gimmick.Gigantamax;

import java.lang.reflect.Type;

/**
 * {"canHaveFactor": true, "form": "gmax"}; both keys may be left out.
 */
public class GigantamaxTypeAdapter implements JsonSerializer<Gigantamax>, JsonDeserializer<Gigantamax> {

    @Override
    public Gigantamax deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        JsonObject object = json.getAsJsonObject();
        // The && short-circuits, so a missing key gives false without calling get.
        boolean canHaveFactor = object.has("canHaveFactor") && object.get("canHaveFactor").getAsBoolean();
        // A missing form becomes the empty string, which Gigantamax treats as unable to
        // Gigantamax. Writing such a value emits the form key with that empty string rather than
        // dropping the key, and it reads back to the same state.
        String form = object.has("form") ? object.get("form").getAsString() : "";
        return new Gigantamax(canHaveFactor, form);
    }

    @Override
    public JsonElement serialize(Gigantamax src, Type typeOfSrc, JsonSerializationContext context) {
        JsonObject object = new JsonObject();
        object.addProperty("canHaveFactor", src.canHaveFactor());
        object.addProperty("form", src.getForm());
        return object;
    }
}
