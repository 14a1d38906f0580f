/*
 * Compares whether the Pokémon's EV total is zero against a parsed boolean. Applying true swaps in
 * an empty EV store and recalculates stats. Applying false does nothing.
 */
package com.pixelmonmod.api.pokemon.requirement.impl;

import com.google.common.collect.Sets;
import com.pixelmonmod.api.parsing.ParseAttempt;
import com.pixelmonmod.api.pokemon.requirement.AbstractBooleanPokemonRequirement;
import com.pixelmonmod.api.requirement.Requirement;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.pokemon.stats.EVStore;
import com.pixelmonmod.pixelmon.entities.pixelmon.PixelmonEntity;

import java.util.Set;

/**
 * Applying it clears every EV. Matches Pokémon with no EVs.
 */
public class ResetEVsRequirement extends AbstractBooleanPokemonRequirement {

    private static final Set<String> KEYS = Sets.newHashSet("resetevs");

    public ResetEVsRequirement() {
        super(KEYS);
    }

    public ResetEVsRequirement(boolean value) {
        super(KEYS, value);
    }

    @Override
    public ParseAttempt<Requirement<Pokemon, PixelmonEntity, Boolean>> createInstance(Boolean value) {
        return ParseAttempt.success(new ResetEVsRequirement(value));
    }

    @Override
    public boolean isDataMatch(Pokemon pixelmon) {
        // getTotal sums the EVs. With true, only a total of 0 matches; with false, any Pokémon
        // holding at least one EV matches.
        return (pixelmon.getEVs().getTotal() == 0) == this.value;
    }

    @Override
    public void applyData(Pokemon pixelmon) {
        if (this.value) {
            // A fresh store replaces the old one, and updateStats runs afterwards so the
            // recalculation sees the cleared EVs.
            pixelmon.getStats().setEVs(new EVStore());
            pixelmon.updateStats();
        }
    }
}
