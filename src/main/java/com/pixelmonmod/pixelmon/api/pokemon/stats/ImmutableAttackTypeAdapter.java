/*
 * A Gson adapter that writes a move as a JSON string of its attack name and reads it back by
 * looking that string up in AttackRegistry. Moves therefore cannot be read before the registry
 * holds them.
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
import com.pixelmonmod.pixelmon.battles.attacks.ImmutableAttack;

import java.lang.reflect.Type;
import java.util.Optional;

/**
 * A move in species data, written as its name; the move must already be loaded. An unknown name
 * is logged and read as null.
 */
public class ImmutableAttackTypeAdapter implements JsonSerializer<ImmutableAttack>, JsonDeserializer<ImmutableAttack> {

    @Override
    public ImmutableAttack deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        Optional<ImmutableAttack> attack = AttackRegistry.getAttackBase(json.getAsString());
        if (!attack.isPresent()) {
            // An unknown name is logged and read as null rather than raising JsonParseException.
            // Parsing continues, and the caller receives a null move that it must handle.
            Pixelmon.LOGGER.error("Cannot find move with name '" + json.getAsString() + "'!");
            return null;
        }
        return attack.get();
    }

    @Override
    public JsonElement serialize(ImmutableAttack src, Type typeOfSrc, JsonSerializationContext context) {
        return new JsonPrimitive(src.getAttackName());
    }
}
