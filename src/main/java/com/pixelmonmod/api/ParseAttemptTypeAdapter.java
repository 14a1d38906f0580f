/*
 * Converts ParseAttempt values to and from a single JSON string for Gson. serialize writes the
 * attempt's toString text. deserialize hands the element's string form and the stored
 * specification class to SpecificationFactory.create. The class given to the constructor decides
 * which specification type every deserialized string is parsed as.
 */
package com.pixelmonmod.api;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.pixelmonmod.api.parsing.ParseAttempt;

import java.lang.reflect.Type;

/**
 * Handles (de)serialization of ParseAttempt values.
 */
public class ParseAttemptTypeAdapter<A extends Specification<B, C>, B, C>
        implements JsonSerializer<ParseAttempt<A>>, JsonDeserializer<ParseAttempt<A>> {

    /**
     * Specification class used for every parse made by this adapter; it is set once in the
     * constructor.
     */
    private final Class<A> clazz;

    public ParseAttemptTypeAdapter(Class<A> clazz) {
        this.clazz = clazz;
    }

    @Override
    public ParseAttempt<A> deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context)
            throws JsonParseException {
        // getAsString requires a string-like JSON value rather than an object. The cast goes
        // through the raw ParseAttempt type so the factory's result can be returned as
        // ParseAttempt<A>.
        return (ParseAttempt<A>) (ParseAttempt) SpecificationFactory.create(clazz, json.getAsString());
    }

    @Override
    public JsonElement serialize(ParseAttempt<A> spec, Type typeOfSrc, JsonSerializationContext context) {
        return new JsonPrimitive(spec.toString());
    }
}
