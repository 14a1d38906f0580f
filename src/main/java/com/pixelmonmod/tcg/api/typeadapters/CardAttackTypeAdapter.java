/*
 * Converts an attack to and from a JSON object for Gson. Reading requires a name and gives every
 * other field a default when it is absent: no costs, 0 damage, no modifier, and empty text and
 * effects. Writing emits every field except a null modifier.
 */
package com.pixelmonmod.tcg.api.typeadapters;

import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.pixelmonmod.pixelmon.api.util.helpers.JsonHelper;
import com.pixelmonmod.tcg.api.card.CardModifier;
import com.pixelmonmod.tcg.api.card.Energy;
import com.pixelmonmod.tcg.api.card.attack.CardAttack;

import java.lang.reflect.Type;
import java.util.List;

/**
 * An attack: {"name", "costs": [energies], "damage", "modifier", "text", "effects": effect text}.
 * Only the name is required.
 */
public class CardAttackTypeAdapter implements JsonDeserializer<CardAttack>, JsonSerializer<CardAttack> {
    @Override
    public CardAttack deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        JsonObject object = json.getAsJsonObject();
        // A missing name fails here, because getAsJsonPrimitive yields null and getAsString is
        // then called on it.
        String name = object.getAsJsonPrimitive("name").getAsString();
        // Each cost is read through the context, so Energy uses the Gson instance's own handling.
        // An absent "costs" gives an immutable empty list.
        List<Energy> costs = object.has("costs") ? JsonHelper.deserializeList(object.getAsJsonArray("costs"), element -> context.deserialize(element, Energy.class)) : List.of();
        int damage = JsonHelper.getOrDefault(object, "damage", int.class, 0, context);
        // The null default keeps an attack without a modifier at null, which serialize checks
        // before writing.
        CardModifier modifier = JsonHelper.getOrDefault(object, "modifier", CardModifier.class, null, context);
        String text = JsonHelper.getOrDefault(object, "text", String.class, "", context);
        String effects = JsonHelper.getOrDefault(object, "effects", String.class, "", context);
        return new CardAttack(name, costs, damage, modifier, text, effects);
    }

    @Override
    public JsonElement serialize(CardAttack src, Type typeOfSrc, JsonSerializationContext context) {
        JsonObject object = new JsonObject();
        object.addProperty("name", src.getName());
        JsonArray costs = new JsonArray();
        for (Energy cost : src.getCosts()) {
            // One array entry per cost, written as the enum constant's name, so repeated costs
            // stay repeated.
            costs.add(cost.name());
        }
        object.add("costs", costs);
        object.addProperty("damage", src.getDamage());
        if (src.getModifier() != null) {
            object.addProperty("modifier", src.getModifier().name());
        }
        object.addProperty("text", src.getText());
        // Written as the raw effect text, not as the parsed effects.
        object.addProperty("effects", src.getEffectsString());
        return object;
    }
}
