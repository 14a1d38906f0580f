/*
 * Matches and sets the "uncatchable" flag on a Pokémon. The same flag string is used for checking,
 * adding and removing, so the match and apply paths stay in step.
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
 * Matches and sets the uncatchable flag.
 */
public class UncatchableRequirement extends AbstractBooleanPokemonRequirement {

    private static final Set<String> KEYS = Sets.newHashSet("uncatchable");

    public UncatchableRequirement() {
        super(KEYS);
    }

    public UncatchableRequirement(boolean value) {
        super(KEYS, value);
    }

    @Override
    public ParseAttempt<Requirement<Pokemon, PixelmonEntity, Boolean>> createInstance(Boolean value) {
        return ParseAttempt.success(new UncatchableRequirement(value));
    }

    @Override
    public boolean isDataMatch(Pokemon pixelmon) {
        // With false, only a Pokémon without the flag matches, so uncatchable:false selects
        // catchable Pokémon.
        return pixelmon.hasFlag("uncatchable") == this.value;
    }

    @Override
    public void applyData(Pokemon pixelmon) {
        if (this.value) {
            // Applying true adds the flag, which makes the Pokémon match uncatchable:true
            // afterwards.
            pixelmon.addFlag("uncatchable");
        } else {
            // Applying false removes the flag, so a later check with uncatchable:false matches.
            pixelmon.removeFlag("uncatchable");
        }
    }
}
