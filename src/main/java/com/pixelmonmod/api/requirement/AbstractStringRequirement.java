/*
 * Base for requirements whose value is the text after "key:". The create override checks that
 * prefix, takes what follows or a default, and hands it to createInstance.
 */
package com.pixelmonmod.api.requirement;

import com.pixelmonmod.api.parsing.ParseAttempt;

import java.util.Collections;
import java.util.List;
import java.util.Set;

public abstract class AbstractStringRequirement<A, B> extends AbstractRequirement<A, B, String> {
    protected String value;
    protected final String defaultValue;

    protected AbstractStringRequirement(Set<String> keys, String defaultValue) {
        super(keys);
        this.defaultValue = defaultValue;
    }

    protected AbstractStringRequirement(Set<String> keys, String defaultValue, String value) {
        this(keys, defaultValue);
        this.value = value;
    }

    @Override
    public ParseAttempt<List<Requirement<A, B, ?>>> create(String key, String spec) {
        // The prefix check is case-sensitive and needs the colon right after the key.
        if (!spec.startsWith(key + ":")) {
            return ParseAttempt.error("No key found " + key);
        }
        String[] args = spec.split(key + ":");
        // Example with key "k": "k:abc" splits into "" and "abc", so args[1] is "abc". A bare "k:"
        // splits into an empty array and falls back to defaultValue.
        String calculatedValue = args.length > 0 ? args[1] : this.defaultValue;
        ParseAttempt<Requirement<A, B, String>> instance = this.createInstance(calculatedValue);
        return instance.map(Collections::singletonList);
    }

    @Override
    public String getValue() {
        return this.value;
    }
}
