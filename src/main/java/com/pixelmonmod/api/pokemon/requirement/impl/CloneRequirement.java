/*
 * Requires or sets the clone count kept in a Mew's extra stats. Integer parsing comes from the
 * integer base class, with a default of 0. Both matching and applying first require the species to
 * be Mew and the MewStats to be present.
 */
package com.pixelmonmod.api.pokemon.requirement.impl;

import com.google.common.collect.Sets;
import com.pixelmonmod.api.parsing.ParseAttempt;
import com.pixelmonmod.api.pokemon.requirement.AbstractIntegerPokemonRequirement;
import com.pixelmonmod.api.requirement.Requirement;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.pokemon.stats.extraStats.MewStats;
import com.pixelmonmod.pixelmon.api.registries.PixelmonSpecies;
import com.pixelmonmod.pixelmon.entities.pixelmon.PixelmonEntity;

import java.util.Set;

public class CloneRequirement extends AbstractIntegerPokemonRequirement {

    /**
     * Any of these three aliases selects the requirement.
     */
    private static final Set<String> KEYS = Sets.newHashSet("clone", "clones", "mewclones");

    private static final int DEFAULT_VALUE = 0;

    public CloneRequirement() {
        super(KEYS, DEFAULT_VALUE);
    }

    public CloneRequirement(int value) {
        super(KEYS, DEFAULT_VALUE, value);
    }

    @Override
    public ParseAttempt<Requirement<Pokemon, PixelmonEntity, Integer>> createInstance(Integer value) {
        return ParseAttempt.success(new CloneRequirement(value));
    }

    @Override
    public boolean isDataMatch(Pokemon pixelmon) {
        // Any non-Mew species fails outright, even when the requested count is 0.
        if (!pixelmon.getSpecies().is(PixelmonSpecies.MEW)) {
            return false;
        }
        // A Mew without MewStats cannot be checked, so it counts as no match.
        MewStats stats = pixelmon.getExtraStats(MewStats.class).orElse(null);
        if (stats == null) {
            return false;
        }
        // An exact count is required; for example, a value of 2 does not match a Mew with
        // numCloned 3.
        return stats.numCloned == this.value;
    }

    @Override
    public void applyData(Pokemon pixelmon) {
        // For other species, applying does nothing, with no error.
        if (!pixelmon.getSpecies().is(PixelmonSpecies.MEW)) {
            return;
        }
        MewStats stats = pixelmon.getExtraStats(MewStats.class).orElse(null);
        if (stats == null) {
            return;
        }
        // The count is written into the MewStats object returned by getExtraStats.
        stats.numCloned = this.value;
    }
}
