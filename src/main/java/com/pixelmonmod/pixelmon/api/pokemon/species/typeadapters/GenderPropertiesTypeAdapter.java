/*
 * Converts GenderProperties to and from JSON with Gson. Each palette is handed to the surrounding
 * Gson context, so whatever adapter is registered for PaletteProperties does the nested work. The
 * gender travels as the enum constant's name, and the palettes travel as a JSON array whose order
 * is kept in both directions.
 */
package com.pixelmonmod.pixelmon.api.pokemon.species.typeadapters;

import com.google.common.collect.Lists;
import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.pixelmonmod.pixelmon.api.pokemon.species.gender.Gender;
import com.pixelmonmod.pixelmon.api.pokemon.species.gender.GenderProperties;
import com.pixelmonmod.pixelmon.api.pokemon.species.palette.PaletteProperties;

import java.lang.reflect.Type;
import java.util.List;

/**
 * {"gender": "MALE", "palettes": [ ...PaletteProperties... ]}; the gender is the constant name.
 */
public class GenderPropertiesTypeAdapter implements JsonSerializer<GenderProperties>, JsonDeserializer<GenderProperties> {

    @Override
    public GenderProperties deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        JsonObject object = json.getAsJsonObject();
        // Gender.valueOf needs the exact constant name, case included, so "male" throws
        // IllegalArgumentException. A missing gender key makes get return null, which fails even
        // before valueOf runs.
        Gender gender = Gender.valueOf(object.get("gender").getAsString());
        List<PaletteProperties> palettes = Lists.newArrayList();
        // The palettes key is required: getAsJsonArray gives null when it is absent, and the loop
        // then throws. An empty array yields an empty palette array.
        for (JsonElement element : object.getAsJsonArray("palettes")) {
            palettes.add(context.deserialize(element, PaletteProperties.class));
        }
        // The list is copied into an array in JSON order, because the constructor takes an array.
        return new GenderProperties(gender, palettes.toArray(new PaletteProperties[0]));
    }

    @Override
    public JsonElement serialize(GenderProperties src, Type typeOfSrc, JsonSerializationContext context) {
        JsonObject object = new JsonObject();
        object.addProperty("gender", src.getGender().name());
        JsonArray palettes = new JsonArray();
        for (PaletteProperties palette : src.getPalettes()) {
            // Passing PaletteProperties.class as the type picks the same registered adapter that
            // the deserialize path uses.
            palettes.add(context.serialize(palette, PaletteProperties.class));
        }
        object.add("palettes", palettes);
        return object;
    }
}
