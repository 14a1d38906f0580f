/*
 * Requires or sets a Pokémon's experience value exactly, using integer parsing from the base class
 * with a default of 1.
 */
package com.pixelmonmod.api.pokemon.requirement.impl;

import com.google.common.collect.Sets;
import com.pixelmonmod.api.parsing.ParseAttempt;
import com.pixelmonmod.api.pokemon.requirement.AbstractIntegerPokemonRequirement;
import com.pixelmonmod.api.requirement.Requirement;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.entities.pixelmon.PixelmonEntity;

import java.util.Set;

public class ExpRequirement extends AbstractIntegerPokemonRequirement {

    private static final Set<String> KEYS = Sets.newHashSet("exp", "xp");

    /**
     * Passed to the base class as the fallback when no number is supplied.
     */
    private static final int DEFAULT_VALUE = 1;

    public ExpRequirement() {
        super(KEYS, DEFAULT_VALUE);
    }

    public ExpRequirement(int value) {
        super(KEYS, DEFAULT_VALUE, value);
    }

    @Override
    public ParseAttempt<Requirement<Pokemon, PixelmonEntity, Integer>> createInstance(Integer value) {
        return ParseAttempt.success(new ExpRequirement(value));
    }

    @Override
    public boolean isDataMatch(Pokemon pixelmon) {
        // Compares the experience reported by getExperience with the value for exact equality.
        return pixelmon.getExperience() == this.value;
    }

    @Override
    public void applyData(Pokemon pixelmon) {
        // Writes the value with setExperience.
        pixelmon.setExperience(this.value);
    }
}
