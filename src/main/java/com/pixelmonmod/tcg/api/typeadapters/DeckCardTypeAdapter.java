package com.pixelmonmod.tcg.api.typeadapters;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.pixelmonmod.tcg.TCG;
import com.pixelmonmod.tcg.api.accessors.Cards;
import com.pixelmonmod.tcg.api.card.ImmutableCard;

import java.lang.reflect.Type;

/**
 * In a theme deck a card is named by its code and taken from the cards already loaded; an unknown
 * code reads as null (logged).
 */
public class DeckCardTypeAdapter implements JsonDeserializer<ImmutableCard>, JsonSerializer<ImmutableCard> {
    @Override
    public ImmutableCard deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        // Cards must already be loaded before theme decks are read; a card loaded later counts as
        // unknown here.
        ImmutableCard card = Cards.fromCode(json.getAsString());
        if (card == null) {
            TCG.LOGGER.error("Unknown card in theme deck: " + json.getAsString());
        }
        // Null rather than an exception, so one bad code does not fail the whole deck.
        // ThemeDeckTypeAdapter skips it.
        return card;
    }

    @Override
    public JsonElement serialize(ImmutableCard src, Type typeOfSrc, JsonSerializationContext context) {
        return new JsonPrimitive(src.getCode());
    }
}
