/*
 * Converts species form stats between JSON and Stats objects for Gson. Deserializing starts from a
 * clone of the form DataCopier offers, if it offers one, and overwrites only the keys the JSON
 * object carries, so a form can list just what differs. The result is then passed back through
 * DataCopier.setForm. Nested values go through the Gson context, enums are read by constant name,
 * registry entries are looked up by name, and growth data goes through its Mojang codec.
 * Serializing writes the same keys but leaves out the optional lists and values that are null.
 */
package com.pixelmonmod.pixelmon.api.pokemon.species;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.mojang.serialization.JsonOps;
import com.pixelmonmod.pixelmon.api.pokemon.Element;
import com.pixelmonmod.pixelmon.api.pokemon.ExperienceGroup;
import com.pixelmonmod.pixelmon.api.pokemon.growth.GrowthData;
import com.pixelmonmod.pixelmon.api.pokemon.species.abilities.Abilities;
import com.pixelmonmod.pixelmon.api.pokemon.species.aggression.AggressionChances;
import com.pixelmonmod.pixelmon.api.pokemon.species.dimensions.Dimensions;
import com.pixelmonmod.pixelmon.api.pokemon.species.evs.EVYields;
import com.pixelmonmod.pixelmon.api.pokemon.species.gender.Gender;
import com.pixelmonmod.pixelmon.api.pokemon.species.gender.GenderProperties;
import com.pixelmonmod.pixelmon.api.pokemon.species.gimmick.Gigantamax;
import com.pixelmonmod.pixelmon.api.pokemon.species.moves.Moves;
import com.pixelmonmod.pixelmon.api.pokemon.species.parameters.Movement;
import com.pixelmonmod.pixelmon.api.pokemon.species.spawn.SpawnData;
import com.pixelmonmod.pixelmon.api.pokemon.species.stat.ImmutableBattleStats;
import com.pixelmonmod.pixelmon.api.pokemon.species.tags.FormTags;
import com.pixelmonmod.pixelmon.api.pokemon.stats.evolution.Evolution;
import com.pixelmonmod.pixelmon.api.registries.EggGroupRegistry;
import com.pixelmonmod.pixelmon.api.registries.PixelmonSpecies;
import com.pixelmonmod.pixelmon.api.util.helpers.JsonHelper;

import java.lang.reflect.Type;
import java.util.Locale;

public class StatsTypeAdapter implements JsonSerializer<Stats>, JsonDeserializer<Stats> {
    @Override
    public Stats deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context)
            throws JsonParseException {
        // Gson throws IllegalStateException here when the element is not a JSON object.
        JsonObject object = json.getAsJsonObject();

        // The writes below go to the clone, not to the object getForm returned. With nothing to
        // inherit, every key missing from the JSON stays at the Stats defaults.
        Stats stats = DataCopier.getForm()
                .map(Stats::clone)
                .orElse(new Stats());
        // An explicit JSON null for name keeps the inherited name instead of failing in
        // getAsString; the other keys get no such check.
        if(object.has("name") && !object.get("name").isJsonNull()) stats.name = object.get("name").getAsString();
        // valueOf needs the exact constant name and throws IllegalArgumentException for anything
        // else; the same holds for genders and types below.
        if(object.has("experienceGroup")) stats.experienceGroup = ExperienceGroup.valueOf(object.get("experienceGroup").getAsString());
        if(object.has("dimensions")) stats.dimensions = context.deserialize(object.get("dimensions"), Dimensions.class);
        if(object.has("moves")) stats.moves = context.deserialize(object.get("moves"), Moves.class);
        if(object.has("abilities")) stats.abilities = context.deserialize(object.get("abilities"), Abilities.class);
        if(object.has("movement")) stats.movement = context.deserialize(object.get("movement"), Movement.class);
        if(object.has("aggression")) stats.aggression = context.deserialize(object.get("aggression"), AggressionChances.class);
        if(object.has("battleStats")) stats.battleStats = context.deserialize(object.get("battleStats"), ImmutableBattleStats.class);
        if(object.has("tags")) stats.tags = context.deserialize(object.get("tags"), FormTags.class);
        if(object.has("spawn")) stats.spawn = context.deserialize(object.get("spawn"), SpawnData.class);
        // Each list key replaces the whole inherited list rather than merging with it.
        if(object.has("possibleGenders")) stats.possibleGenders = JsonHelper.deserializeList(object.getAsJsonArray("possibleGenders"), elem -> Gender.valueOf(elem.getAsString()));
        if(object.has("genderProperties")) stats.genderProperties = JsonHelper.deserializeList(object.getAsJsonArray("genderProperties"), elem -> context.deserialize(elem, GenderProperties.class));
        // An egg group name the registry does not know becomes a null entry in the list instead of
        // an error.
        if(object.has("eggGroups")) stats.eggGroups = JsonHelper.deserializeList(object.getAsJsonArray("eggGroups"), elem -> EggGroupRegistry.getEggGroup(elem.getAsString()).orElse(null));
        if(object.has("types")) stats.types = JsonHelper.deserializeList(object.getAsJsonArray("types"), elem -> Element.valueOf(elem.getAsString()));
        if(object.has("evolutions")) stats.evolutions = JsonHelper.deserializeList(object.getAsJsonArray("evolutions"), elem -> context.deserialize(elem, Evolution.class));
        if(object.has("preEvolutions")) stats.preEvolutions = JsonHelper.deserializeList(object.getAsJsonArray("preEvolutions"), elem -> PixelmonSpecies.fromName(elem.getAsString()));
        if(object.has("defaultBaseForm")) stats.defaultBaseForm = object.get("defaultBaseForm").getAsString();
        if(object.has("megaItems")) stats.megaItems = JsonHelper.deserializeList(object.getAsJsonArray("megaItems"), JsonElement::getAsString);
        if(object.has("megas")) stats.megas = JsonHelper.deserializeList(object.getAsJsonArray("megas"), JsonElement::getAsString);
        // Unlike the other keys, a missing gigantamax is reset to a new Gigantamax instead of
        // keeping the inherited value.
        if(object.has("gigantamax")) stats.gigantamax = context.deserialize(object.get("gigantamax"), Gigantamax.class);
        else stats.gigantamax = new Gigantamax();
        if(object.has("eggCycles")) stats.eggCycles = object.get("eggCycles").getAsInt();
        if(object.has("weight")) stats.weight = object.get("weight").getAsFloat();
        if(object.has("catchRate")) stats.catchRate = object.get("catchRate").getAsInt();
        if(object.has("malePercentage")) stats.malePercentage = object.get("malePercentage").getAsFloat();
        if(object.has("evYields")) stats.evYields = context.deserialize(object.get("evYields"), EVYields.class);
        if(object.has("growth_data")) {
            // decode gives a result holding a pair of the decoded value and the leftover input;
            // left() is the success side and getFirst takes the value.
            var decodedGrowthData = GrowthData.CODEC.decode(JsonOps.INSTANCE, object.get("growth_data")).get().left().get().getFirst();
            stats.growthData = decodedGrowthData;
        }
        else if(stats.growthData == null) {
            stats.growthData = GrowthData.basic();
        }

        // The form is registered only after every key has been applied.
        DataCopier.setForm(stats);
        return stats;
    }

    @Override
    public JsonElement serialize(Stats stats, Type typeOfSrc, JsonSerializationContext context) {
        JsonObject object = new JsonObject();

        // translationKey is written here but is never read by deserialize.
        object.addProperty("name", stats.name);
        object.addProperty("translationKey", stats.translationKey);
        // experienceGroup must be set, since name() on a null value throws NullPointerException.
        object.addProperty("experienceGroup", stats.experienceGroup.name());
        object.add("dimensions", context.serialize(stats.dimensions));
        object.add("moves", context.serialize(stats.moves));
        object.add("abilities", context.serialize(stats.abilities));
        object.add("movement", context.serialize(stats.movement));
        object.add("aggression", context.serialize(stats.aggression));
        object.add("battleStats", context.serialize(stats.battleStats));
        object.add("tags", context.serialize(stats.tags));
        object.add("spawn", context.serialize(stats.spawn));
        object.add("possibleGenders", JsonHelper.serializeList(stats.possibleGenders, elem -> new JsonPrimitive(elem.name())));
        object.add("genderProperties", JsonHelper.serializeList(stats.genderProperties, context::serialize));
        // Egg groups are written as their lowercased registry key, the form deserialize looks up
        // through EggGroupRegistry; Locale.ROOT keeps the lowercasing independent of the system
        // locale.
        object.add("eggGroups", JsonHelper.serializeList(stats.eggGroups, elem -> new JsonPrimitive(elem.getKey().toLowerCase(Locale.ROOT))));
        object.add("types", JsonHelper.serializeList(stats.types, elem -> new JsonPrimitive(elem.name())));
        // From here on, null values are left out of the object entirely, so deserialize keeps
        // whatever it inherits for them. The exception is gigantamax, which deserialize resets
        // when absent.
        if(stats.evolutions != null) object.add("evolutions", JsonHelper.serializeList(stats.evolutions, context::serialize));
        // Each pre-evolution is unwrapped with get() and written as its lowercased species name,
        // which deserialize reads back through PixelmonSpecies.fromName.
        if(stats.preEvolutions != null) object.add("preEvolutions", JsonHelper.serializeList(stats.preEvolutions, elem -> new JsonPrimitive(elem.get().getName().toLowerCase(Locale.ROOT).toString())));
        if(stats.defaultBaseForm != null) object.addProperty("defaultBaseForm", stats.defaultBaseForm);
        if(stats.megaItems != null) object.add("megaItems", JsonHelper.serializeList(stats.megaItems, JsonPrimitive::new));
        if(stats.megas != null) object.add("megas", JsonHelper.serializeList(stats.megas, JsonPrimitive::new));
        if(stats.gigantamax != null) object.add("gigantamax", context.serialize(stats.gigantamax));
        // The numeric fields are always written, since primitives cannot be null.
        object.addProperty("eggCycles", stats.eggCycles);
        object.addProperty("weight", stats.weight);
        object.addProperty("catchRate", stats.catchRate);
        object.addProperty("malePercentage", stats.malePercentage);
        object.add("evYields", context.serialize(stats.evYields));
        // Encoded with the same codec that deserialize decodes under the growth_data key, so the
        // value round-trips.
        object.add("growth_data", GrowthData.CODEC.encodeStart(JsonOps.INSTANCE, stats.growthData).result().get());
        return object;
    }
}
