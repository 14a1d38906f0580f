/*
 * Converts a battle Attack to and from its move name, stored as a JSON string, with Gson. Reading
 * looks the name up in AttackRegistry, and writing keeps only the move name.
 */
package com.pixelmonmod.pixelmon.api.pokemon.stats;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.pixelmonmod.pixelmon.Pixelmon;
import com.pixelmonmod.pixelmon.api.battles.attack.AttackRegistry;
import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.battles.attacks.ImmutableAttack;

import java.lang.reflect.Type;
import java.util.Optional;

/**
 * A move with full PP, written as the move's name. An unknown name is logged and read as null.
 */
public class AttackTypeAdapter implements JsonSerializer<Attack>, JsonDeserializer<Attack> {

    @Override
    public Attack deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        // getAttackBase returns an Optional, so an unknown name is handled here without an
        // exception.
        Optional<ImmutableAttack> attack = AttackRegistry.getAttackBase(json.getAsString());
        if (!attack.isPresent()) {
            Pixelmon.LOGGER.error("Cannot find move with name '" + json.getAsString() + "'!");
            // Returning null means a bad name leaves a null where Gson would have placed the move,
            // whether in a field or a collection.
            return null;
        }
        // Each call builds a new Attack around the registry's ImmutableAttack, so two reads of the
        // same name give distinct objects.
        return new Attack(attack.get());
    }

    @Override
    public JsonElement serialize(Attack src, Type typeOfSrc, JsonSerializationContext context) {
        // Only the move name is written; any other state held by the Attack is not kept.
        return new JsonPrimitive(src.getActualMove().getAttackName());
    }
}
