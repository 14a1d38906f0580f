/*
 * Pokemon requirement keyed by "unbreedable" that checks and sets a flag of that name. A match
 * means flag presence equals the boolean value. Applying adds the flag for true and removes it for
 * false.
 */
package com.pixelmonmod.api.pokemon.requirement.impl;

import com.google.common.collect.Sets;
import com.pixelmonmod.api.parsing.ParseAttempt;
import com.pixelmonmod.api.pokemon.requirement.AbstractBooleanPokemonRequirement;
import com.pixelmonmod.api.requirement.Requirement;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.entities.pixelmon.PixelmonEntity;

import java.util.Set;

public class UnbreedableRequirement extends AbstractBooleanPokemonRequirement {
    /**
     * Single alias this requirement answers to when a spec is parsed.
     */
    private static final Set<String> KEYS = Sets.newHashSet("unbreedable");

    public UnbreedableRequirement() {
        super(KEYS);
    }

    public UnbreedableRequirement(boolean value) {
        super(KEYS, value);
    }

    @Override
    public ParseAttempt<Requirement<Pokemon, PixelmonEntity, Boolean>> createInstance(Boolean value) {
        // Builds a new instance carrying the parsed value, leaving this template untouched.
        return ParseAttempt.success(new UnbreedableRequirement(value));
    }

    @Override
    public boolean isDataMatch(Pokemon pixelmon) {
        // Example: value true matches only a Pokemon whose flag set contains "unbreedable".
        return pixelmon.hasFlag("unbreedable") == value;
    }

    @Override
    public void applyData(Pokemon pixelmon) {
        if (value) {
            pixelmon.addFlag("unbreedable");
        } else {
            pixelmon.removeFlag("unbreedable");
        }
    }
}
