/*
 * Converts a form's ability set between JSON and an Abilities object, using ability names in the
 * JSON. On the way in, each name is resolved through AbilityRegistry; on the way out, each
 * Ability's getName() is written. The JSON is an object with a required "abilities" array and an
 * optional "hiddenAbilities" array of strings. Names the registry cannot resolve are logged and
 * skipped rather than failing the load.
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
import com.pixelmonmod.pixelmon.Pixelmon;
import com.pixelmonmod.pixelmon.api.pokemon.ability.Ability;
import com.pixelmonmod.pixelmon.api.pokemon.ability.AbilityRegistry;
import com.pixelmonmod.pixelmon.api.pokemon.species.abilities.Abilities;

import java.lang.reflect.Type;
import java.util.List;

public class AbilitiesTypeAdapter implements JsonSerializer<Abilities>, JsonDeserializer<Abilities> {

    @Override
    public Abilities deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        JsonObject jsonObject = json.getAsJsonObject();

        List<Ability> abilities = Lists.newArrayList();
        List<Ability> hiddenAbilities = Lists.newArrayList();
        // The "abilities" key is read without a presence check, so it must exist. For example,
        // ["X","Unknown"] where only X is registered yields one ability and one logged error.
        for (JsonElement ability : jsonObject.getAsJsonArray("abilities")) {
            Ability foundAbility = AbilityRegistry.getAbility(ability.getAsString()).orElse(null);
            if (foundAbility == null) {
                Pixelmon.LOGGER.error("Cannot find ability with name '" + ability.getAsString() + "'!");
                continue;
            }
            abilities.add(foundAbility);
        }
        // Hidden abilities are optional. An absent key, or an array whose names are all unknown,
        // leaves this list empty, and that is accepted.
        if (jsonObject.has("hiddenAbilities")) {
            for (JsonElement hiddenAbility : jsonObject.getAsJsonArray("hiddenAbilities")) {
                Ability foundAbility = AbilityRegistry.getAbility(hiddenAbility.getAsString()).orElse(null);
                if (foundAbility == null) {
                    Pixelmon.LOGGER.error("Cannot find ability with name '" + hiddenAbility.getAsString() + "'!");
                    continue;
                }
                hiddenAbilities.add(foundAbility);
            }
        }

        // This check runs after filtering, so it fails on an empty array and also on an array
        // whose names all failed lookup.
        if (abilities.size() == 0) {
            throw new RuntimeException("Invalid data pack. There is a form with 0 abilities");
        }

        return new Abilities(abilities.toArray(new Ability[0]), hiddenAbilities.toArray(new Ability[0]));
    }

    @Override
    public JsonElement serialize(Abilities src, Type typeOfSrc, JsonSerializationContext context) {
        JsonObject jsonObject = new JsonObject();

        JsonArray abilities = new JsonArray();
        for (Ability ability : src.getAbilities()) {
            abilities.add(new JsonPrimitive(ability.getName()));
        }
        jsonObject.add("abilities", abilities);

        // This array is written even when empty, so the output always carries both keys.
        JsonArray hiddenAbilities = new JsonArray();
        for (Ability hiddenAbility : src.getHiddenAbilities()) {
            hiddenAbilities.add(new JsonPrimitive(hiddenAbility.getName()));
        }
        jsonObject.add("hiddenAbilities", hiddenAbilities);

        return jsonObject;
    }
}
