/*
 * Lets Gson read and write specifications as plain JSON strings. Reading parses the string through
 * SpecificationFactory.create for the class given at construction. Writing emits toString, which
 * for AbstractSpecification is the original string.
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
 * Reads a specification from its string form and writes it back as that string.
 */
public class SpecificationTypeAdapter<T extends Specification<?, ?>> implements JsonSerializer<T>, JsonDeserializer<T> {

    private final Class<T> clazz;

    public SpecificationTypeAdapter(Class<T> clazz) {
        this.clazz = clazz;
    }

    @Override
    @SuppressWarnings({"unchecked", "rawtypes"})
    public T deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        // The raw Class cast is needed because the generic factory method cannot be called with a
        // class whose type arguments are wildcards.
        ParseAttempt<T> attempt = (ParseAttempt<T>) SpecificationFactory.create((Class) this.clazz, json.getAsString());
        if (!attempt.wasSuccess()) {
            // A parse failure becomes a JsonParseException quoting the input, carrying either the
            // error message or the exception's message.
            throw new JsonParseException("Invalid spec \"" + json.getAsString() + "\": " + (attempt.wasError() ? attempt.getError() : attempt.getException().getMessage()));
        }
        return attempt.get();
    }

    @Override
    public JsonElement serialize(T spec, Type typeOfSrc, JsonSerializationContext context) {
        return new JsonPrimitive(spec.toString());
    }
}
