/*
 * Converts a card power to and from a single JSON string, the code of its effect. Reading builds
 * the whole power from the effect that PowerEffects.get returns: the power's ID is the effect's
 * code, and its type depends on whether the effect is passive.
 */
package com.pixelmonmod.tcg.api.typeadapters;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.pixelmonmod.tcg.api.accessors.PowerEffects;
import com.pixelmonmod.tcg.api.card.CardPowerType;
import com.pixelmonmod.tcg.api.card.ability.CardPower;
import com.pixelmonmod.tcg.duel.power.BasePowerEffect;

import java.lang.reflect.Type;

/**
 * A power is written as the code of its effect, as cards name their power; an unknown code reads
 * as null.
 */
public class CardPowerTypeAdapter implements JsonDeserializer<CardPower>, JsonSerializer<CardPower> {
    @Override
    public CardPower deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        BasePowerEffect effect = PowerEffects.get(json.getAsString());
        // An unknown code yields null rather than a power with no effect.
        if (effect == null) {
            return null;
        }
        // A passive effect gives a BODY power; any other effect gives a POWER.
        return new CardPower(effect.getCode(), effect.isPassive() ? CardPowerType.BODY : CardPowerType.POWER, effect);
    }

    @Override
    public JsonElement serialize(CardPower src, Type typeOfSrc, JsonSerializationContext context) {
        // A power with no effect falls back to its ID, which reading then looks up as an effect
        // code.
        return new JsonPrimitive(src.getEffect() != null ? src.getEffect().getCode() : src.getID());
    }
}
