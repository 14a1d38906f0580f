/*
 * Gson deserializer that reads a JSON object's "type_id" string, looks it up in RibbonTypeRegistry
 * and hands the whole object, plus the Gson context, to the matching RibbonTypeReader. Non-object
 * input or an unknown id yields null rather than an exception, the latter also logging an error.
 */
package com.pixelmonmod.pixelmon.api.pokemon.ribbon.json;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.pixelmonmod.pixelmon.Pixelmon;
import com.pixelmonmod.pixelmon.api.pokemon.ribbon.RibbonTypeRegistry;
import com.pixelmonmod.pixelmon.api.pokemon.ribbon.type.RibbonType;
import com.pixelmonmod.pixelmon.api.pokemon.ribbon.type.RibbonTypeReader;

import java.lang.reflect.Type;

public class RibbonTypeTypeAdapter implements JsonDeserializer<RibbonType> {

    @Override
    public RibbonType deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        if (!json.isJsonObject())
            return null;

        JsonObject jsonObject = json.getAsJsonObject();

        // type_id must be present: get returns null for a missing key, and getAsString would then
        // throw.
        String typeId = jsonObject.get("type_id").getAsString();
        RibbonTypeReader reader = RibbonTypeRegistry.get(typeId);
        if (reader == null) {
            Pixelmon.LOGGER.error("Invalid type id found `{}`", typeId);
            return null;
        }

        return reader.read(context, jsonObject);
    }
}
