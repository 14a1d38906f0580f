/*
 * Builds an ImmutableCard from a JSON object for Gson, field by field. Required fields such as
 * code, id, setId, isSpecial, name and description are read directly. Optional numbers fall back
 * to defaults through JsonHelper, and enum and object fields go through the Gson context. The
 * power is looked up by code in PowerEffects, and attacks are deserialized in order and numbered
 * from 1 with the card code. Most failures while reading are logged with the card code and turned
 * into a null result, so callers must handle a null card.
 */
package com.pixelmonmod.tcg.api.typeadapters;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.pixelmonmod.pixelmon.api.util.helpers.JsonHelper;
import com.pixelmonmod.tcg.TCG;
import com.pixelmonmod.tcg.api.accessors.PowerEffects;
import com.pixelmonmod.tcg.api.card.CardModifier;
import com.pixelmonmod.tcg.api.card.CardPowerType;
import com.pixelmonmod.tcg.api.card.CardRarity;
import com.pixelmonmod.tcg.api.card.CardType;
import com.pixelmonmod.tcg.api.card.Energy;
import com.pixelmonmod.tcg.api.card.ImmutableCard;
import com.pixelmonmod.tcg.api.card.ability.CardPower;
import com.pixelmonmod.tcg.api.card.attack.CardAttack;
import com.pixelmonmod.tcg.duel.power.BasePowerEffect;

import java.lang.reflect.Type;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import net.minecraft.resources.ResourceLocation;

public class ImmutableCardTypeAdapter implements JsonDeserializer<ImmutableCard>, JsonSerializer<ImmutableCard> {
    @Override
    public ImmutableCard deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        JsonObject object = json.getAsJsonObject();
        // Read outside the try so the error message can name the card. If code is missing, the
        // exception leaves this method instead of producing null.
        String code = object.getAsJsonPrimitive("code").getAsString();
        try {
            int id = object.getAsJsonPrimitive("id").getAsInt();
            int setId = object.getAsJsonPrimitive("setId").getAsInt();
            CardType cardType = context.deserialize(object.get("cardType"), CardType.class);
            boolean isSpecial = object.getAsJsonPrimitive("isSpecial").getAsBoolean();
            // Optional numbers take a fallback when absent: 0 for hp and the other counts, -1 for
            // both Pokémon ids.
            int hp = JsonHelper.getOrDefault(object, "hp", int.class, 0, context);
            Energy energy1 = context.deserialize(object.get("energy1"), Energy.class);
            Energy energy2 = context.deserialize(object.get("energy2"), Energy.class);
            int pokemonId = JsonHelper.getOrDefault(object, "pokemonId", int.class, -1, context);
            String name = object.getAsJsonPrimitive("name").getAsString();
            String description = object.getAsJsonPrimitive("description").getAsString();
            int previousPokemonId = JsonHelper.getOrDefault(object, "previousPokemonId", int.class, -1, context);
            CardPower cardAbility = null;

            // A missing or JSON-null entry leaves the card without a power. So does a code that
            // PowerEffects does not know, because that lookup gives null.
            if (object.has("cardAbility") && !object.get("cardAbility").isJsonNull()) {
                BasePowerEffect effect = PowerEffects.get(object.get("cardAbility").getAsString());
                if (effect != null) {
                    // Passive effects become BODY powers and the rest become POWER. The power id
                    // is the effect's own code, not the JSON string.
                    cardAbility = new CardPower(effect.getCode(), effect.isPassive() ? CardPowerType.BODY : CardPowerType.POWER, effect);
                }
            }

            // An AtomicInteger is used because the lambda below cannot change a local int. It
            // counts attacks from 1 in array order.
            AtomicInteger index = new AtomicInteger(1);

            List<CardAttack> cardAttacks = JsonHelper.deserializeList(object.getAsJsonArray("cardAttacks"), element -> {
                CardAttack attack = context.deserialize(element, CardAttack.class);
                // For code ABC, the first two attacks get the ids ABC#1 and ABC#2.
                attack.setID(code, index.getAndIncrement());
                return attack;
            });

            Energy energyResistance = context.deserialize(object.get("energyResistance"), Energy.class);
            int resistanceValue = JsonHelper.getOrDefault(object, "resistanceValue", int.class, 0, context);
            CardModifier resistanceCardModifier = context.deserialize(object.get("resistanceCardModifier"), CardModifier.class);
            Energy energyWeakness = context.deserialize(object.get("energyWeakness"), Energy.class);
            int weaknessValue = JsonHelper.getOrDefault(object, "weaknessValue", int.class, 0, context);
            CardModifier weaknessCardModifier = context.deserialize(object.get("weaknessCardModifier"), CardModifier.class);
            int retreatCost = JsonHelper.getOrDefault(object, "retreatCost", int.class, 0, context);
            CardRarity cardRarity = context.deserialize(object.get("cardRarity"), CardRarity.class);
            ResourceLocation customTexture = context.deserialize(object.get("customTexture"), ResourceLocation.class);
            int customTextureX = JsonHelper.getOrDefault(object, "customTextureX", int.class, 0, context);
            int customTextureY = JsonHelper.getOrDefault(object, "customTextureY", int.class, 0, context);

            // object.toString() gives the card its source JSON as text.
            return new ImmutableCard(object.toString(), id, setId, cardType, isSpecial, hp, energy1, energy2, pokemonId, code, name, description, previousPokemonId, cardAbility,
                    cardAttacks, energyResistance, resistanceValue, resistanceCardModifier, energyWeakness, weaknessValue, weaknessCardModifier, retreatCost, cardRarity, customTexture, customTextureX, customTextureY, null);
        } catch (Exception e) {
            // Any failure inside the try, such as a missing required field or a value of the wrong
            // type, ends here. Only the card code is logged, not the exception, and null is
            // returned in place of the card.
            TCG.LOGGER.error("Failed to read card: " + code);
            return null;
        }
    }

    @Override
    public JsonElement serialize(ImmutableCard src, Type typeOfSrc, JsonSerializationContext context) {
        return null;
    }

}
