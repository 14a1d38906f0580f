/*
 * Gives a statue or Pokémon a random species, optionally constrained by a nested spec written
 * after the key, as in "random" alone or "randomspecies" followed by a space and more spec text.
 * create parses that remainder with StatueSpecificationProxy and stores it. Matching only checks
 * the nested spec, or always succeeds when there is none. Applying rolls a random species, applies
 * the nested spec on top and rerolls until the spec matches or the retry counter runs out.
 */
package com.pixelmonmod.api.statue.requirement.impl;

import com.google.common.collect.Lists;
import com.pixelmonmod.api.parsing.ParseAttempt;
import com.pixelmonmod.api.requirement.Requirement;
import com.pixelmonmod.api.statue.StatueSpecification;
import com.pixelmonmod.api.statue.StatueSpecificationProxy;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.registries.PixelmonSpecies;
import com.pixelmonmod.pixelmon.entities.pixelmon.StatueEntity;

import java.util.Collections;
import java.util.List;

/**
 * Represents a random species claim.
 */
public class RandomSpeciesRequirement implements Requirement<Pokemon, StatueEntity, StatueSpecification> {

    private static final List<String> KEYS = Lists.newArrayList("random", "randomspecies");
    /**
     * Null means no constraint: both match methods succeed and applying keeps the first random
     * species.
     */
    protected StatueSpecification spec;

    public RandomSpeciesRequirement() {

    }

    public RandomSpeciesRequirement(StatueSpecification spec) {
        this.spec = spec;
    }

    @Override
    public ParseAttempt<Requirement<Pokemon, StatueEntity, StatueSpecification>> createInstance(
        StatueSpecification value) {
        return ParseAttempt.success(new RandomSpeciesRequirement(value));
    }

    @Override
    public int getPriority() {
        return 100;
    }

    @Override
    public boolean shouldContinue() {
        return false;
    }

    @Override
    public List<String> getAliases() {
        return KEYS;
    }

    @Override
    public boolean fits(String spec) {
        for (String key : KEYS) {
            // Prefix test, so both "random" and "randomspecies shiny" fit.
            if (spec.startsWith(key)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public ParseAttempt<List<Requirement<Pokemon, StatueEntity, ?>>> create(String spec) {
        // Reversed so "randomspecies" is tried first; with "random" first, "randomspecies shiny"
        // would be cut at index 7, leaving "pecies shiny".
        for (String key : Lists.reverse(KEYS)) {
            if (spec.startsWith(key)) {
                if (spec.length() == key.length()) {
                    // just directly the word
                    return createInstance(null).map(Collections::singletonList);
                }
                // The +1 skips the single separator after the key, e.g. "random shiny" yields
                // "shiny" and "random " yields an empty string.
                String remainingSpec = spec.substring(key.length() + 1);
                if (remainingSpec.isEmpty()) {
                    // there's a space
                    return createInstance(null).map(Collections::singletonList);
                }
                // Rejects nesting such as "random random".
                if (fits(remainingSpec)) {
                    return ParseAttempt.error("You cannot have a random followed by a random");
                }
                ParseAttempt<StatueSpecification> parseAttempt = StatueSpecificationProxy.create(remainingSpec);
                if (!parseAttempt.wasSuccess()) {
                    // A failed nested parse is passed through with its error, retyped to the list
                    // form.
                    return parseAttempt.map(pokemonSpecification -> Collections.emptyList());
                }
                return createInstance(parseAttempt.get()).map(Collections::singletonList);
            }
        }
        return ParseAttempt.error("Cannot find any data");
    }

    @Override
    public boolean isMinecraftMatch(StatueEntity statue) {
        return this.spec == null || this.spec.matches(statue);
    }

    @Override
    public boolean isDataMatch(Pokemon pokemon) {
        return this.spec == null || this.spec.matches(pokemon);
    }

    @Override
    public void applyMinecraft(StatueEntity statue) {
        statue.getPokemon().setSpecies(PixelmonSpecies.getRandomSpecies(), false);
        // The nested spec is applied over the new species before it is checked below.
        if (this.spec != null) {
            this.spec.apply(statue);
        }
        // reroll until the spec matches, capped at 250 iterations
        int counter = 0;
        // If the counter runs out first, the statue keeps the last roll even though it does not
        // match.
        while (this.spec != null && !this.spec.matches(statue) && counter <= 250) {
            counter++;
            statue.getPokemon().setSpecies(PixelmonSpecies.getRandomSpecies(), false);
            this.spec.apply(statue);
        }
    }

    @Override
    public StatueSpecification getValue() {
        return this.spec;
    }

    @Override
    public void applyData(Pokemon pokemon) {
        pokemon.setSpecies(PixelmonSpecies.getRandomSpecies(), false);
        if (this.spec != null) {
            this.spec.apply(pokemon);
        }
        // reroll until the spec matches, capped at 250 iterations
        int counter = 0;
        while (this.spec != null && !this.spec.matches(pokemon) && counter <= 250) {
            counter++;
            pokemon.setSpecies(PixelmonSpecies.getRandomSpecies(), false);
            this.spec.apply(pokemon);
        }
    }
}
