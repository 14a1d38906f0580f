/*
 * Checks and sets the enchanted count stored in the LakeTrioStats extra stats, under three alias
 * keys. Both methods act only on Azelf, Mesprit or Uxie when those extra stats are present.
 * Otherwise isDataMatch returns false and applyData does nothing. The count is compared and
 * written as a plain int with no range check.
 */
package com.pixelmonmod.api.pokemon.requirement.impl;

import com.google.common.collect.Sets;
import com.pixelmonmod.api.parsing.ParseAttempt;
import com.pixelmonmod.api.pokemon.requirement.AbstractIntegerPokemonRequirement;
import com.pixelmonmod.api.requirement.Requirement;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.pokemon.stats.extraStats.LakeTrioStats;
import com.pixelmonmod.pixelmon.api.registries.PixelmonSpecies;
import com.pixelmonmod.pixelmon.entities.pixelmon.PixelmonEntity;

import java.util.Set;

public class LakeTrioRequirement extends AbstractIntegerPokemonRequirement
{

    private static final Set<String> KEYS = Sets.newHashSet("enchanted", "enchantedcount", "laketrioenchanted");
    private static final int DEFAULT_VALUE = 0;

    public LakeTrioRequirement() {
        super(KEYS, DEFAULT_VALUE);
    }

    public LakeTrioRequirement(int value) {
        super(KEYS, DEFAULT_VALUE, value);
    }

    @Override
    public ParseAttempt<Requirement<Pokemon, PixelmonEntity, Integer>> createInstance(Integer value) {
        return ParseAttempt.success(new LakeTrioRequirement(value));
    }

    @Override
    public boolean isDataMatch(Pokemon pixelmon) {
        // The species gate comes before the extra stats lookup, so other species fail even if they
        // carry LakeTrioStats.
        if (!pixelmon.getSpecies().is(PixelmonSpecies.AZELF, PixelmonSpecies.MESPRIT, PixelmonSpecies.UXIE)) return false;
        LakeTrioStats stats = pixelmon.getExtraStats(LakeTrioStats.class).orElse(null);
        if (stats == null) return false;
        // Exact equality: a requirement of 2 does not match a count of 3.
        return stats.numEnchanted == value;
    }

    @Override
    public void applyData(Pokemon pixelmon) {
        // Same gate as isDataMatch, so applying to any other species is silently skipped.
        if (!pixelmon.getSpecies().is(PixelmonSpecies.AZELF, PixelmonSpecies.MESPRIT, PixelmonSpecies.UXIE)) return;
        LakeTrioStats stats = pixelmon.getExtraStats(LakeTrioStats.class).orElse(null);
        if (stats == null) return;
        // Stored unchanged, so any int, including a negative one, is written as given.
        stats.numEnchanted = value;
    }
}
