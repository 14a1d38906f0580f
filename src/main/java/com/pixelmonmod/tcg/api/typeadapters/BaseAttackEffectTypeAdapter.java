/*
 * Lets Gson read and write one attack effect as a JSON string, handing the text to
 * CardAttackEffectParser, so the JSON form is one entry of an attack's effect text.
 */
package com.pixelmonmod.tcg.api.typeadapters;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.pixelmonmod.tcg.api.card.attack.CardAttackEffectParser;
import com.pixelmonmod.tcg.duel.attack.effects.BaseAttackEffect;

import java.lang.reflect.Type;

/**
 * An attack effect is written as its entry of an attack's effect text.
 */
public class BaseAttackEffectTypeAdapter implements JsonDeserializer<BaseAttackEffect>, JsonSerializer<BaseAttackEffect> {
    @Override
    public BaseAttackEffect deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        // Text that names no known effect reads as null, with an error logged. For example
        // "flip:PARALYZED" reads as a paralysis that happens only on heads.
        return CardAttackEffectParser.parseEffect(json.getAsString());
    }

    @Override
    public JsonElement serialize(BaseAttackEffect src, Type typeOfSrc, JsonSerializationContext context) {
        // Effects other than special conditions write as an empty string.
        return new JsonPrimitive(CardAttackEffectParser.write(src));
    }
}
