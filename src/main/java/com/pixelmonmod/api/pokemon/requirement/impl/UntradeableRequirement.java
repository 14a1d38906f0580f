/*
 * Links the spec key "untradeable" to a Pokémon's "untradeable" flag. A parsed boolean becomes a
 * new instance through createInstance, isDataMatch tests the flag against that boolean, and
 * applyData adds or removes the flag so that it agrees.
 */
package com.pixelmonmod.api.pokemon.requirement.impl;

import com.google.common.collect.Sets;
import com.pixelmonmod.api.parsing.ParseAttempt;
import com.pixelmonmod.api.pokemon.requirement.AbstractBooleanPokemonRequirement;
import com.pixelmonmod.api.requirement.Requirement;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.entities.pixelmon.PixelmonEntity;

import java.util.Set;

/**
 * Matches and sets the untradeable flag.
 */
public class UntradeableRequirement extends AbstractBooleanPokemonRequirement {

    private static final Set<String> KEYS = Sets.newHashSet("untradeable");

    public UntradeableRequirement() {
        super(KEYS);
    }

    public UntradeableRequirement(boolean value) {
        super(KEYS, value);
    }

    @Override
    public ParseAttempt<Requirement<Pokemon, PixelmonEntity, Boolean>> createInstance(Boolean value) {
        return ParseAttempt.success(new UntradeableRequirement(value));
    }

    @Override
    public boolean isDataMatch(Pokemon pixelmon) {
        // True when the flag's presence equals the value, so a false requirement matches only
        // Pokémon without the flag.
        return pixelmon.hasFlag("untradeable") == this.value;
    }

    @Override
    public void applyData(Pokemon pixelmon) {
        // Removing the flag on false makes applyData set the flag both ways, not only add it.
        if (this.value) {
            pixelmon.addFlag("untradeable");
        } else {
            pixelmon.removeFlag("untradeable");
        }
    }
}
