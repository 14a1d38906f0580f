/*
 * Maps "shiny" and "s" to the shiny setting. isDataMatch compares isShiny with the parsed value,
 * and applyData writes that value to the Pokémon.
 */
package com.pixelmonmod.api.statue.requirement.impl;

import com.google.common.collect.Sets;
import com.pixelmonmod.api.parsing.ParseAttempt;
import com.pixelmonmod.api.requirement.Requirement;
import com.pixelmonmod.api.statue.requirement.AbstractBooleanStatueRequirement;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.entities.pixelmon.StatueEntity;

import java.util.Set;

/**
 * Shows the shiny palette (or not, for "shiny:false").
 */
public class ShinyRequirement extends AbstractBooleanStatueRequirement {

    private static final Set<String> KEYS = Sets.newHashSet("shiny", "s");

    public ShinyRequirement() {
        super(KEYS);
    }

    public ShinyRequirement(boolean value) {
        super(KEYS, value);
    }

    @Override
    public ParseAttempt<Requirement<Pokemon, StatueEntity, Boolean>> createInstance(Boolean value) {
        return ParseAttempt.success(new ShinyRequirement(value));
    }

    @Override
    public boolean isDataMatch(Pokemon pixelmon) {
        return pixelmon.isShiny() == this.value;
    }

    @Override
    public void applyData(Pokemon pixelmon) {
        // Sets the value both ways, so "shiny:false" turns a shiny Pokémon back to normal.
        pixelmon.setShiny(this.value);
    }
}
