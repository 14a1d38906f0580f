/*
 * Requires a Pokemon's level to be at least the given value, under the keys minlvl, minlevel and
 * gtlvl. When applied, it sets a random level between the value and the configured maximum level.
 */
package com.pixelmonmod.api.pokemon.requirement.impl;

import com.google.common.collect.Sets;
import com.pixelmonmod.api.parsing.ParseAttempt;
import com.pixelmonmod.api.pokemon.requirement.AbstractIntegerPokemonRequirement;
import com.pixelmonmod.api.requirement.Requirement;
import com.pixelmonmod.pixelmon.api.config.PixelmonConfigProxy;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.util.helpers.RandomHelper;
import com.pixelmonmod.pixelmon.entities.pixelmon.PixelmonEntity;

import java.util.Set;

public class MinimumLevelRequirement extends AbstractIntegerPokemonRequirement
{

    private static final Set<String> KEYS = Sets.newHashSet("minlvl", "minlevel", "gtlvl");
    private static final int DEFAULT_VALUE = 1;

    public MinimumLevelRequirement() {
        super(KEYS, DEFAULT_VALUE);
    }

    public MinimumLevelRequirement(int level) {
        super(KEYS, DEFAULT_VALUE, level);
    }

    @Override
    public ParseAttempt<Requirement<Pokemon, PixelmonEntity, Integer>> createInstance(Integer value) {
        return ParseAttempt.success(new MinimumLevelRequirement(value));
    }

    @Override
    public boolean isDataMatch(Pokemon pixelmon) {
        // Inclusive bound: with minlvl 5, a level 5 Pokemon matches and a level 4 one does not.
        return pixelmon.getPokemonLevel() >= value;
    }

    @Override
    public void applyData(Pokemon pixelmon) {
        // The upper bound is read from the general config on each call, so a changed maximum level
        // takes effect without rebuilding the requirement.
        pixelmon.setLevel(RandomHelper.getRandomNumberBetween(value, PixelmonConfigProxy.getGeneral().getMaxLevel()));
    }
}
