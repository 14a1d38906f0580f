/*
 * Parses integer statue spec entries. create picks the default, a parsed number or an error, and
 * passes the number to the subclass's createInstance, whose new instance keeps it in value; each
 * subclass's constructors fix defaultValue.
 */
package com.pixelmonmod.api.statue.requirement;

import com.pixelmonmod.api.parsing.ParseAttempt;
import com.pixelmonmod.api.requirement.Requirement;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.util.helpers.NumberHelper;
import com.pixelmonmod.pixelmon.entities.pixelmon.StatueEntity;

import java.util.Collections;
import java.util.List;
import java.util.OptionalInt;
import java.util.Set;

/**
 * A statue requirement holding a whole number, written "key:value". The bare key gives the
 * default value.
 */
public abstract class AbstractIntegerStatueRequirement extends AbstractStatueRequirement<Integer> {

    protected int value;
    /**
     * Used by create both for the bare key and for "key:" with nothing after it.
     */
    protected int defaultValue;

    protected AbstractIntegerStatueRequirement(Set<String> keys, int defaultValue) {
        super(keys);
        this.defaultValue = defaultValue;
    }

    protected AbstractIntegerStatueRequirement(Set<String> keys, int defaultValue, int value) {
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
        String[] args = spec.split(key + ":");
        // For example, "gen:" leaves nothing after the colon, so the default is used instead of an
        // error.
        if (args.length < 2) {
            return this.createInstance(this.defaultValue).map(Collections::singletonList);
        }
        OptionalInt parsed = NumberHelper.parseInt(args[1]);
        // Text that does not parse, such as "gen:abc", fails the whole attempt instead of falling
        // back to the default.
        if (parsed.isEmpty()) {
            return ParseAttempt.error("Invalid integer value for " + key + ": " + args[1]);
        }
        return this.createInstance(parsed.getAsInt()).map(Collections::singletonList);
    }

    @Override
    public Integer getValue() {
        return this.value;
    }
}
