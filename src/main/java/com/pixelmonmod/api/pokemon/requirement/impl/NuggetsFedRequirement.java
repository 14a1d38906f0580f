/*
 * Matches and sets the count of nuggets fed, which is kept in the Meltan-specific extra stats of a
 * Pokemon. Both isDataMatch and applyData first require the species to be Meltan and the
 * MeltanStats extras to be present. On any other species, or when the stats are missing, matching
 * yields false and applying changes nothing. Parsing of the integer is inherited, with 0 as the
 * default.
 */
package com.pixelmonmod.api.pokemon.requirement.impl;

import com.google.common.collect.Sets;
import com.pixelmonmod.api.parsing.ParseAttempt;
import com.pixelmonmod.api.pokemon.requirement.AbstractIntegerPokemonRequirement;
import com.pixelmonmod.api.requirement.Requirement;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.pokemon.stats.extraStats.MeltanStats;
import com.pixelmonmod.pixelmon.api.registries.PixelmonSpecies;
import com.pixelmonmod.pixelmon.entities.pixelmon.PixelmonEntity;

import java.util.Set;

public class NuggetsFedRequirement extends AbstractIntegerPokemonRequirement {

    private static final Set<String> KEYS = Sets.newHashSet("nuggets", "nuggetsfed");
    /**
     * Default passed to the base class when no count is given in the spec.
     */
    private static final int DEFAULT_VALUE = 0;


    public NuggetsFedRequirement() {
        super(KEYS, NuggetsFedRequirement.DEFAULT_VALUE);
    }

    public NuggetsFedRequirement(int value) {
        super(KEYS, NuggetsFedRequirement.DEFAULT_VALUE, value);
    }

    @Override
    public ParseAttempt<Requirement<Pokemon, PixelmonEntity, Integer>> createInstance(Integer value) {
        return ParseAttempt.success(new NuggetsFedRequirement(value));
    }

    @Override
    public boolean isDataMatch(Pokemon pokemon) {
        // Non-Meltan Pokemon never match, even when the requested count is 0.
        if (!pokemon.getSpecies().is(PixelmonSpecies.MELTAN)) {
            return false;
        }

        MeltanStats stats = pokemon.getExtraStats(MeltanStats.class)
            .orElse(null);

        if (stats == null) {
            return false;
        }

        // Exact equality: a value of 3 matches only a Meltan whose nuggetsFed is 3, not one with
        // 4.
        return stats.nuggetsFed == this.value;
    }

    @Override
    public void applyData(Pokemon pokemon) {
        // Other species are skipped silently, so applying this to a non-Meltan leaves it
        // unchanged.
        if (!pokemon.getSpecies().is(PixelmonSpecies.MELTAN)) {
            return;
        }

        MeltanStats stats = pokemon.getExtraStats(MeltanStats.class)
            .orElse(null);

        if (stats == null) {
            return;
        }

        stats.nuggetsFed = this.value;
    }

}
