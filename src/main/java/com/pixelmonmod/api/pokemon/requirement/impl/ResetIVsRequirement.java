/*
 * Compares whether the Pokémon's IV total is zero against a parsed boolean. Applying true
 * overwrites the IVs with those of a new store and recalculates stats. Applying false does
 * nothing.
 */
package com.pixelmonmod.api.pokemon.requirement.impl;

import com.google.common.collect.Sets;
import com.pixelmonmod.api.parsing.ParseAttempt;
import com.pixelmonmod.api.pokemon.requirement.AbstractBooleanPokemonRequirement;
import com.pixelmonmod.api.requirement.Requirement;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.pokemon.stats.IVStore;
import com.pixelmonmod.pixelmon.entities.pixelmon.PixelmonEntity;

import java.util.Set;

/**
 * Applying it sets every IV to 0 and removes hyper training. Matches Pokémon whose IVs are all 0.
 */
public class ResetIVsRequirement extends AbstractBooleanPokemonRequirement {

    private static final Set<String> KEYS = Sets.newHashSet("resetivs");

    public ResetIVsRequirement() {
        super(KEYS);
    }

    public ResetIVsRequirement(boolean value) {
        super(KEYS, value);
    }

    @Override
    public ParseAttempt<Requirement<Pokemon, PixelmonEntity, Boolean>> createInstance(Boolean value) {
        return ParseAttempt.success(new ResetIVsRequirement(value));
    }

    @Override
    public boolean isDataMatch(Pokemon pixelmon) {
        // With true, only a Pokémon whose IVs sum to 0 matches; with false, any Pokémon with a
        // nonzero IV matches.
        return (pixelmon.getIVs().getTotal() == 0) == this.value;
    }

    @Override
    public void applyData(Pokemon pixelmon) {
        if (this.value) {
            // Copies the values of a new store into the Pokémon's existing store instead of
            // replacing the store. updateStats comes afterwards so the recalculation sees the new
            // IVs.
            pixelmon.getIVs().copyIVs(new IVStore());
            pixelmon.updateStats();
        }
    }
}
