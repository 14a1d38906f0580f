/*
 * Requirement on how many coins a Gimmighoul has been given, read from and written to its
 * GimmighoulStats extra stats. Integer parsing is left to the base class, with 0 as the default.
 * Both matching and applying first check the species and then whether those stats are present.
 */
package com.pixelmonmod.api.pokemon.requirement.impl;

import com.google.common.collect.Sets;
import com.pixelmonmod.api.parsing.ParseAttempt;
import com.pixelmonmod.api.pokemon.requirement.AbstractIntegerPokemonRequirement;
import com.pixelmonmod.api.requirement.Requirement;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.pokemon.stats.extraStats.GimmighoulStats;
import com.pixelmonmod.pixelmon.api.registries.PixelmonSpecies;
import com.pixelmonmod.pixelmon.entities.pixelmon.PixelmonEntity;

import java.util.Set;

public class GimmighoulCoinsGivenRequirement extends AbstractIntegerPokemonRequirement {

    private static final Set<String> KEYS = Sets.newHashSet("gimmighoulcoins", "gimmighoulcoinsgiven", "coins", "coinsgiven");
    private static final int DEFAULT_VALUE = 0;

    public GimmighoulCoinsGivenRequirement() {
        super(KEYS, DEFAULT_VALUE);
    }

    public GimmighoulCoinsGivenRequirement(int value) {
        super(KEYS, DEFAULT_VALUE, value);
    }

    @Override
    public ParseAttempt<Requirement<Pokemon, PixelmonEntity, Integer>> createInstance(Integer value) {
        return ParseAttempt.success(new GimmighoulCoinsGivenRequirement(value));
    }

    @Override
    public boolean isDataMatch(Pokemon pixelmon) {
        // Any other species never matches, even for a requirement of 0 coins.
        if (!pixelmon.getSpecies().is(PixelmonSpecies.GIMMIGHOUL)) {
            return false;
        }

        GimmighoulStats stats = pixelmon.getExtraStats(GimmighoulStats.class).orElse(null);
        if (stats == null) {
            return false;
        }

        // Exact equality: a requirement of 5 does not match a Gimmighoul given 6.
        return stats.coinsGiven == this.value;
    }

    @Override
    public void applyData(Pokemon pixelmon) {
        // Other species, and a Gimmighoul without GimmighoulStats, are left untouched without
        // error.
        if (!pixelmon.getSpecies().is(PixelmonSpecies.GIMMIGHOUL)) {
            return;
        }

        GimmighoulStats stats = pixelmon.getExtraStats(GimmighoulStats.class).orElse(null);
        if (stats == null) {
            return;
        }

        stats.coinsGiven = this.value;
    }
}
