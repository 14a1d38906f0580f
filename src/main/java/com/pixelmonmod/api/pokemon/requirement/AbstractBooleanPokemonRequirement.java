/*
 * Shared parsing for true-or-false requirements. create turns the spec text into a Boolean and
 * hands it to the subclass's createInstance. Subclasses read the parsed result from the value
 * field.
 */
package com.pixelmonmod.api.pokemon.requirement;

import com.google.common.collect.Sets;
import com.pixelmonmod.api.parsing.ParseAttempt;
import com.pixelmonmod.api.requirement.Requirement;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.entities.pixelmon.PixelmonEntity;

import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Set;

/**
 * A requirement holding true or false. The bare key means true; "key:true" or "key:1" means true
 * and any other value ("key:false", "key:0") false.
 */
public abstract class AbstractBooleanPokemonRequirement extends AbstractPokemonRequirement<Boolean> {

    /**
     * Compared after lowercasing, so "TRUE" and "True" also count as true.
     */
    private static final Set<String> TRUE_IDENTIFIERS = Sets.newHashSet("1", "true");

    /**
     * False for instances built with the keys-only constructor.
     */
    protected boolean value;

    protected AbstractBooleanPokemonRequirement(Set<String> keys) {
        super(keys);
    }

    protected AbstractBooleanPokemonRequirement(Set<String> keys, boolean value) {
        this(keys);
        this.value = value;
    }

    @Override
    public ParseAttempt<List<Requirement<Pokemon, PixelmonEntity, ?>>> create(String key, String spec) {
        // The bare key is compared ignoring case, but the "key:" prefix check below is
        // case-sensitive.
        if (spec.equalsIgnoreCase(key)) {
            return this.createInstance(true).map(Collections::singletonList);
        }
        if (!spec.startsWith(key + ":")) {
            return ParseAttempt.error("No key found!");
        }
        // "egg:false" splits into "" and "false", so the result is false. "egg:" leaves fewer than
        // two parts, which counts as true, and "egg:yes" gives false.
        String[] args = spec.split(key + ":");
        boolean parsed = args.length < 2 || TRUE_IDENTIFIERS.contains(args[1].toLowerCase(Locale.ROOT));
        return this.createInstance(parsed).map(Collections::singletonList);
    }

    @Override
    public Boolean getValue() {
        return this.value;
    }
}
