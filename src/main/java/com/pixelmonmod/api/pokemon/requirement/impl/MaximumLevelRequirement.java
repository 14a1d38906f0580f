/*
 * Requires a Pokemon's level to be at most the given value, under the keys maxlvl, maxlevel and
 * ltlvl. When applied, it sets a random level drawn from the helper.
 */
package com.pixelmonmod.api.pokemon.requirement.impl;

import com.google.common.collect.Sets;
import com.pixelmonmod.api.parsing.ParseAttempt;
import com.pixelmonmod.api.pokemon.requirement.AbstractIntegerPokemonRequirement;
import com.pixelmonmod.api.requirement.Requirement;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.util.helpers.RandomHelper;
import com.pixelmonmod.pixelmon.entities.pixelmon.PixelmonEntity;

import java.util.Set;

public class MaximumLevelRequirement extends AbstractIntegerPokemonRequirement
{

    private static final Set<String> KEYS = Sets.newHashSet("maxlvl", "maxlevel", "ltlvl");
    private static final int DEFAULT_VALUE = 1;

    public MaximumLevelRequirement() {
        super(KEYS, DEFAULT_VALUE);
    }

    public MaximumLevelRequirement(int level) {
        super(KEYS, DEFAULT_VALUE, level);
    }

    @Override
    public ParseAttempt<Requirement<Pokemon, PixelmonEntity, Integer>> createInstance(Integer value) {
        return ParseAttempt.success(new MaximumLevelRequirement(value));
    }

    @Override
    public boolean isDataMatch(Pokemon pixelmon) {
        // Inclusive bound: with maxlvl 10, a level 10 Pokemon matches and a level 11 one does not.
        return pixelmon.getPokemonLevel() <= value;
    }

    @Override
    public void applyData(Pokemon pixelmon) {
        // The bounds are passed as the value first and 1 second. This is the reverse of
        // MinimumLevelRequirement's low-to-high order.
        pixelmon.setLevel(RandomHelper.getRandomNumberBetween(value, 1));
    }
}
