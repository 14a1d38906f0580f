/*
 * Parses boolean statue spec entries into single-element requirement lists. create turns the text
 * into true or false and hands it to the subclass's createInstance, which builds a new requirement
 * holding that value in the protected field.
 */
package com.pixelmonmod.api.statue.requirement;

import com.google.common.collect.Sets;
import com.pixelmonmod.api.parsing.ParseAttempt;
import com.pixelmonmod.api.requirement.Requirement;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.entities.pixelmon.StatueEntity;

import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Set;

/**
 * A statue requirement holding true or false. The bare key means true; "key:true" or "key:1"
 * means true and any other value false.
 */
public abstract class AbstractBooleanStatueRequirement extends AbstractStatueRequirement<Boolean> {

    /**
     * Compared after lowercasing, so "TRUE" counts as true, while "yes" or "0" give false.
     */
    private static final Set<String> TRUE_IDENTIFIERS = Sets.newHashSet("1", "true");

    protected boolean value;

    protected AbstractBooleanStatueRequirement(Set<String> keys) {
        super(keys);
    }

    protected AbstractBooleanStatueRequirement(Set<String> keys, boolean value) {
        this(keys);
        this.value = value;
    }

    @Override
    protected ParseAttempt<List<Requirement<Pokemon, StatueEntity, ?>>> create(String key, String spec) {
        if (spec.equalsIgnoreCase(key)) {
            return this.createInstance(true).map(Collections::singletonList);
        }
        if (!spec.startsWith(key + ":")) {
            return ParseAttempt.error("No key found!");
        }
        // args[1] is the text after the first "key:", so "shiny:false" gives "false"; with nothing
        // after the colon, args has fewer than two parts and the value is true.
        String[] args = spec.split(key + ":");
        boolean parsed = args.length < 2 || TRUE_IDENTIFIERS.contains(args[1].toLowerCase(Locale.ROOT));
        return this.createInstance(parsed).map(Collections::singletonList);
    }

    @Override
    public Boolean getValue() {
        return this.value;
    }
}
