/*
 * Integer requirement keyed "generation" or "gen". Matching compares the species' generation with
 * the value. Applying replaces the species only when the generation differs.
 */
package com.pixelmonmod.api.pokemon.requirement.impl;

import com.google.common.collect.Sets;
import com.pixelmonmod.api.parsing.ParseAttempt;
import com.pixelmonmod.api.pokemon.requirement.AbstractIntegerPokemonRequirement;
import com.pixelmonmod.api.requirement.Requirement;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.registries.PixelmonSpecies;
import com.pixelmonmod.pixelmon.entities.pixelmon.PixelmonEntity;

import java.util.Set;

/**
 * Matches species of a generation; applying it picks a random species of that generation when the current one is of another.
 */
public class GenerationRequirement extends AbstractIntegerPokemonRequirement {

    private static final Set<String> KEYS = Sets.newHashSet("generation", "gen");

    /**
     * Used for both a bare "gen" and "gen:", so either one means generation 1.
     */
    private static final int DEFAULT_VALUE = 1;

    public GenerationRequirement() {
        super(KEYS, DEFAULT_VALUE);
    }

    public GenerationRequirement(int value) {
        super(KEYS, DEFAULT_VALUE, value);
    }

    @Override
    public ParseAttempt<Requirement<Pokemon, PixelmonEntity, Integer>> createInstance(Integer value) {
        return ParseAttempt.success(new GenerationRequirement(value));
    }

    @Override
    public boolean isDataMatch(Pokemon pixelmon) {
        return pixelmon.getSpecies().getGeneration() == this.value;
    }

    @Override
    public void applyData(Pokemon pixelmon) {
        if (pixelmon.getSpecies().getGeneration() != this.value) {
            // A species already in the right generation is kept. If no random species is found for
            // the generation, the Pokémon is left unchanged.
            PixelmonSpecies.getRandomFromGeneration(this.value).ifPresent(species -> pixelmon.setSpecies(species, true));
        }
    }
}
