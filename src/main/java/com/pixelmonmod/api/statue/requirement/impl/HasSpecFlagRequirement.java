/*
 * Maps "flag", "hasflag" and "specflag" to a named flag on the Pokémon. The text after the key
 * becomes the value, isDataMatch checks that the Pokémon has that flag, and applyData adds it.
 */
package com.pixelmonmod.api.statue.requirement.impl;

import com.google.common.collect.Sets;
import com.pixelmonmod.api.parsing.ParseAttempt;
import com.pixelmonmod.api.requirement.Requirement;
import com.pixelmonmod.api.statue.requirement.AbstractStringStatueRequirement;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.entities.pixelmon.StatueEntity;

import java.util.Set;

/**
 * Matches Pokémon carrying a flag, and adds the flag.
 */
public class HasSpecFlagRequirement extends AbstractStringStatueRequirement {

    private static final Set<String> KEYS = Sets.newHashSet("flag", "hasflag", "specflag");

    /**
     * Used for the bare key and for "flag:" with nothing after it.
     */
    private static final String DEFAULT_VALUE = "";

    public HasSpecFlagRequirement() {
        super(KEYS, DEFAULT_VALUE);
    }

    public HasSpecFlagRequirement(String value) {
        super(KEYS, DEFAULT_VALUE, value);
    }

    @Override
    public ParseAttempt<Requirement<Pokemon, StatueEntity, String>> createInstance(String value) {
        return ParseAttempt.success(new HasSpecFlagRequirement(value));
    }

    @Override
    public boolean isDataMatch(Pokemon pixelmon) {
        return pixelmon.hasFlag(this.value);
    }

    @Override
    public void applyData(Pokemon pixelmon) {
        // For example, "flag:boss" adds the flag "boss" to the statue's Pokémon when applied.
        pixelmon.addFlag(this.value);
    }
}
