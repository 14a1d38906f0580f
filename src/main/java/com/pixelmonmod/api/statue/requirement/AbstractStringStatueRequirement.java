/*
 * Parses text-valued statue spec entries and hands the text after "key:", or the default, to the
 * subclass's createInstance, which builds the new requirement holding it. Unlike the integer
 * parser it accepts any text, so create only fails when the spec does not start with the key.
 */
package com.pixelmonmod.api.statue.requirement;

import com.pixelmonmod.api.parsing.ParseAttempt;
import com.pixelmonmod.api.requirement.Requirement;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.entities.pixelmon.StatueEntity;

import java.util.Collections;
import java.util.List;
import java.util.Set;

/**
 * A statue requirement holding text, written "key:value". The bare key gives the default value.
 */
public abstract class AbstractStringStatueRequirement extends AbstractStatueRequirement<String> {

    protected String value;
    protected String defaultValue;

    protected AbstractStringStatueRequirement(Set<String> keys, String defaultValue) {
        super(keys);
        this.defaultValue = defaultValue;
    }

    protected AbstractStringStatueRequirement(Set<String> keys, String defaultValue, String value) {
        this(keys, defaultValue);
        this.value = value;
    }

    @Override
    protected ParseAttempt<List<Requirement<Pokemon, StatueEntity, ?>>> create(String key, String spec) {
        if (spec.equalsIgnoreCase(key)) {
            return this.createInstance(this.defaultValue).map(Collections::singletonList);
        }
        if (!spec.startsWith(key + ":")) {
            return ParseAttempt.error("No key found!");
        }
        // Splitting on every "key:" keeps only the text up to a second "key:", so "flag:a:flag:b"
        // gives "a:".
        String[] args = spec.split(key + ":");
        String parsed = args.length > 1 ? args[1] : this.defaultValue;
        return this.createInstance(parsed).map(Collections::singletonList);
    }

    @Override
    public String getValue() {
        return this.value;
    }
}
