/*
 * Checks and sets the growth stage stored in a Pokemon's ShearableStats, under the key
 * growthstage. Matching and applying both first require the species to be Wooloo, Mareep or
 * Dubwool and the ShearableStats extra stats to be present. If either is missing, isDataMatch
 * returns false and applyData leaves the Pokemon unchanged.
 */
package com.pixelmonmod.api.pokemon.requirement.impl;

import com.google.common.collect.Sets;
import com.pixelmonmod.api.parsing.ParseAttempt;
import com.pixelmonmod.api.pokemon.requirement.AbstractIntegerPokemonRequirement;
import com.pixelmonmod.api.requirement.Requirement;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.pokemon.stats.extraStats.ShearableStats;
import com.pixelmonmod.pixelmon.api.registries.PixelmonSpecies;
import com.pixelmonmod.pixelmon.entities.pixelmon.PixelmonEntity;

import java.util.Set;

public class GrowthStageRequirement extends AbstractIntegerPokemonRequirement
{

    private static final Set<String> KEYS = Sets.newHashSet("growthstage");
    private static final int DEFAULT_VALUE = 0;

    public GrowthStageRequirement() {
        super(KEYS, DEFAULT_VALUE);
    }

    public GrowthStageRequirement(int value) {
        super(KEYS, DEFAULT_VALUE, value);
    }

    @Override
    public ParseAttempt<Requirement<Pokemon, PixelmonEntity, Integer>> createInstance(Integer value) {
        return ParseAttempt.success(new GrowthStageRequirement(value));
    }

    @Override
    public boolean isDataMatch(Pokemon pixelmon) {
        if (!pixelmon.getSpecies().is(PixelmonSpecies.WOOLOO, PixelmonSpecies.MAREEP, PixelmonSpecies.DUBWOOL)) return false;
        ShearableStats stats = pixelmon.getExtraStats(ShearableStats.class).orElse(null);
        if (stats == null) return false;
        // The byte field is widened to int before comparing, so a value above 127 can never match;
        // a requirement of 300 fails even right after applyData has run.
        return stats.growthStage == value;
    }

    @Override
    public void applyData(Pokemon pixelmon) {
        if (!pixelmon.getSpecies().is(PixelmonSpecies.WOOLOO, PixelmonSpecies.MAREEP, PixelmonSpecies.DUBWOOL)) return;
        ShearableStats stats = pixelmon.getExtraStats(ShearableStats.class).orElse(null);
        if (stats == null) return;
        // The cast keeps only the low 8 bits, so out-of-range values wrap; for example 300 is
        // stored as 300 - 256 = 44.
        stats.growthStage = (byte)value;
    }
}
