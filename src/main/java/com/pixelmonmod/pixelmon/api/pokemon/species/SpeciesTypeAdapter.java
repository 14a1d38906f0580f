/*
 * Converts species between JSON and Species objects with Gson, reading each form through the
 * registered Stats deserializer. DataCopier is reset before and after the forms are read, so a
 * form can only take values from earlier forms in the same file, which makes the order of the
 * forms array significant.
 */
package com.pixelmonmod.pixelmon.api.pokemon.species;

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

import java.lang.reflect.Type;
import java.util.List;

/**
 * A species file: {"name": "Pikachu", "dex": 25, "generation": 1, "translationKey": "",
 * "defaultForms": [""], "forms": [ ...Stats... ]}. "translationKey" and "defaultForms" may be left
 * out. Each form after the first only needs the keys that differ from the form before it.
 */
public class SpeciesTypeAdapter implements JsonSerializer<Species>, JsonDeserializer<Species> {

    @Override
    public Species deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        JsonObject object = json.getAsJsonObject();
        // Forms inherit only from earlier forms of the same species.
        DataCopier.resetAll();

        // "name" and "dex" are required; if either is missing, get returns null and the getAs call
        // throws.
        String name = object.get("name").getAsString();
        String translationKey = object.has("translationKey") ? object.get("translationKey").getAsString() : "";
        int dex = object.get("dex").getAsInt();
        // A species without "generation" is stored as generation 0.
        int generation = object.has("generation") ? object.get("generation").getAsInt() : 0;
        // Stays null when "defaultForms" is absent, and that null is what Species receives.
        List<String> defaultForms = null;
        if (object.has("defaultForms")) {
            defaultForms = Lists.newArrayList();
            for (JsonElement element : object.getAsJsonArray("defaultForms")) {
                defaultForms.add(element.getAsString());
            }
        }
        List<Stats> forms = Lists.newArrayList();
        // Forms are read in file order, so each one can inherit from the one before; a missing
        // "forms" key makes getAsJsonArray return null and the loop throw.
        for (JsonElement element : object.getAsJsonArray("forms")) {
            forms.add(context.deserialize(element, Stats.class));
        }
        // Clears copier state again so whatever is deserialized next does not start from this
        // species' last form.
        DataCopier.resetAll();
        // The raw source JSON is kept alongside the parsed fields.
        return new Species(name, translationKey, dex, generation, defaultForms, forms, json.toString());
    }

    @Override
    public JsonElement serialize(Species species, Type typeOfSrc, JsonSerializationContext context) {
        JsonObject object = new JsonObject();
        // Every key is written, including translationKey and defaultForms, even though reading
        // treats those two as optional.
        object.addProperty("name", species.getName());
        object.addProperty("translationKey", species.getTranslationKey());
        object.addProperty("dex", species.getDex());
        object.addProperty("generation", species.getGeneration());
        JsonArray defaultForms = new JsonArray();
        for (String form : species.getDefaultFormNames()) {
            defaultForms.add(new JsonPrimitive(form));
        }
        object.add("defaultForms", defaultForms);
        JsonArray forms = new JsonArray();
        for (Stats form : species.getForms()) {
            forms.add(context.serialize(form, Stats.class));
        }
        object.add("forms", forms);
        return object;
    }
}
