/*
 * Requirement under the keys "random" or "randomspecies" that gives a Pokemon or entity a randomly
 * chosen species, optionally followed by a nested spec that must also hold. create treats
 * everything after the key and a space as that nested spec. Matching checks only the nested spec,
 * so any species passes when there is none. Applying draws a species, applies the nested spec, and
 * keeps redrawing until it matches or the attempt cap is reached.
 */
package com.pixelmonmod.api.pokemon.requirement.impl;

import com.google.common.collect.Lists;
import com.pixelmonmod.api.parsing.ParseAttempt;
import com.pixelmonmod.api.pokemon.PokemonSpecification;
import com.pixelmonmod.api.pokemon.PokemonSpecificationProxy;
import com.pixelmonmod.api.requirement.Requirement;
import com.pixelmonmod.pixelmon.api.config.PixelmonConfigProxy;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.pokemon.species.Species;
import com.pixelmonmod.pixelmon.api.registries.PixelmonSpecies;
import com.pixelmonmod.pixelmon.entities.pixelmon.PixelmonEntity;

import java.util.Collections;
import java.util.List;

public class RandomSpeciesRequirement
        implements Requirement<Pokemon, PixelmonEntity, PokemonSpecification> {

    private static final List<String> KEYS = Lists.newArrayList("random", "randomspecies");

    /**
     * Nested spec parsed from the text after the key; null when the key stands alone.
     */
    protected PokemonSpecification spec;

    public RandomSpeciesRequirement() {
    }

    public RandomSpeciesRequirement(PokemonSpecification spec) {
        this.spec = spec;
    }

    @Override
    public ParseAttempt<Requirement<Pokemon, PixelmonEntity, PokemonSpecification>> createInstance(PokemonSpecification value) {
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
            // Keys are checked in list order, case-sensitively: for "randomspecies", "random" is a
            // prefix but the text after it has no "random " in it, so the loop falls through to
            // the exact match on "randomspecies".
            if (!spec.startsWith(key)) {
                continue;
            }
            if (spec.length() == key.length()) {
                return true;
            }
            // Skips the character after the key, so "random " leaves an empty remainder and fits.
            String remainingSpec = spec.substring(key.length() + 1);
            if (remainingSpec.isEmpty()) {
                return true;
            }
            // This substring test searches the whole spec, not just the text right after the key.
            if (!spec.contains(key + " ")) {
                continue;
            }
            return true;
        }
        return false;
    }

    @Override
    public ParseAttempt<List<Requirement<Pokemon, PixelmonEntity, ?>>> create(String spec) {
        for (String key : KEYS) {
            if (!spec.startsWith(key)) {
                continue;
            }
            if (spec.length() == key.length()) {
                // A bare key gives a null nested spec, so any species matches.
                return createInstance(null).map(Collections::singletonList);
            }
            if (!spec.contains(key + " ")) {
                continue;
            }
            String remainingSpec = spec.substring(key.length() + 1);
            if (remainingSpec.isEmpty()) {
                return createInstance(null).map(Collections::singletonList);
            }
            // A nested spec that itself starts with a random key is rejected, e.g. "random
            // random".
            if (fits(remainingSpec)) {
                return ParseAttempt.error("You cannot have a random followed by a random");
            }
            ParseAttempt<PokemonSpecification> parseAttempt = PokemonSpecificationProxy.create(
                    remainingSpec);
            if (!parseAttempt.wasSuccess()) {
                // Keeps the nested parse error and changes only the result type.
                return parseAttempt.map(pokemonSpecification -> Collections.emptyList());
            }
            return createInstance(parseAttempt.get()).map(Collections::singletonList);
        }
        return ParseAttempt.error("Cannot find any data");
    }

    @Override
    public boolean isMinecraftMatch(PixelmonEntity entity) {
        return spec == null || spec.matches(entity);
    }

    @Override
    public boolean isDataMatch(Pokemon pixelmon) {
        return spec == null || spec.matches(pixelmon);
    }

    @Override
    public void applyMinecraft(PixelmonEntity pixelmonEntity) {
        pixelmonEntity.getPokemon().setSpecies(randomSpecies(), false);
        if (spec != null) {
            spec.apply(pixelmonEntity);
        }
        int counter = 0;
        // Up to 251 redraws follow the first attempt, with counter going from 0 to 250; if none
        // matches, the last drawn species and applied spec remain.
        while (spec != null && !spec.matches(pixelmonEntity) && counter <= 250) {
            counter++;
            pixelmonEntity.getPokemon().setSpecies(randomSpecies(), false);
            spec.apply(pixelmonEntity);
        }
    }

    // Legendaries are left out when the commands config does not allow them.
    private static Species randomSpecies() {
        return PixelmonSpecies.getRandomSpecies(!PixelmonConfigProxy.getCommands().isAllowRandomPokemonToBeLegendary(), false, false);
    }

    @Override
    public PokemonSpecification getValue() {
        return spec;
    }

    @Override
    public void applyData(Pokemon pokemon) {
        // Same draw-and-retry steps as applyMinecraft, run directly on the Pokemon.
        pokemon.setSpecies(randomSpecies(), false);
        if (spec != null) {
            spec.apply(pokemon);
        }
        int counter = 0;
        while (spec != null && !spec.matches(pokemon) && counter <= 250) {
            counter++;
            pokemon.setSpecies(randomSpecies(), false);
            spec.apply(pokemon);
        }
    }
}
