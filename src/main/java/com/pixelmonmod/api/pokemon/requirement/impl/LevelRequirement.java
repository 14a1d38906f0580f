/*
 * Matches a Pokémon whose level equals the parsed integer and, when applied, sets the level to
 * that integer. Parsing of the integer and the key lookup are handled by the integer base class,
 * which is given the three keys and a default of 1.
 */
package com.pixelmonmod.api.pokemon.requirement.impl;

import com.google.common.collect.Sets;
import com.pixelmonmod.api.parsing.ParseAttempt;
import com.pixelmonmod.api.pokemon.requirement.AbstractIntegerPokemonRequirement;
import com.pixelmonmod.api.requirement.Requirement;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.entities.pixelmon.PixelmonEntity;

import java.util.Set;

/**
 * Matches and sets the level.
 */
public class LevelRequirement extends AbstractIntegerPokemonRequirement {

    private static final Set<String> KEYS = Sets.newHashSet("lvl", "level", "l");

    private static final int DEFAULT_VALUE = 1;

    public LevelRequirement() {
        super(KEYS, DEFAULT_VALUE);
    }

    public LevelRequirement(int value) {
        super(KEYS, DEFAULT_VALUE, value);
    }

    @Override
    public ParseAttempt<Requirement<Pokemon, PixelmonEntity, Integer>> createInstance(Integer value) {
        return ParseAttempt.success(new LevelRequirement(value));
    }

    @Override
    public boolean isDataMatch(Pokemon pixelmon) {
        // The comparison is exact, so a level-50 Pokémon matches a value of 50 but not 49 or 51.
        return pixelmon.getPokemonLevel() == this.value;
    }

    @Override
    public void applyData(Pokemon pixelmon) {
        pixelmon.setLevel(this.value);
    }
}
