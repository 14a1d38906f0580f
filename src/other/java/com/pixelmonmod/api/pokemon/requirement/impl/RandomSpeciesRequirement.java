/*
 * Turns a spec such as "random" or "random:<spec>" into a requirement that gives a Pokemon a
 * randomly chosen species meeting an optional nested PokemonSpecification. It implements
 * Requirement directly, with its own key matching in fits and its own parsing in create, which
 * hands the text after the key to PokemonSpecificationProxy. Matching defers to the nested spec.
 * Applying starts from a fixed species, applies the nested spec, then rerolls random species until
 * the nested spec matches or the retry limit runs out. The entity path reuses the data path on the
 * entity's Pokemon.
 */
package com.pixelmonmod.api.pokemon.requirement.impl;

import com.google.common.collect.Lists;
import com.pixelmonmod.api.parsing.ParseAttempt;
import com.pixelmonmod.api.pokemon.PokemonSpecification;
import com.pixelmonmod.api.pokemon.PokemonSpecificationProxy;
import com.pixelmonmod.api.requirement.Requirement;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.registries.PixelmonSpecies;
import com.pixelmonmod.pixelmon.entities.pixelmon.PixelmonEntity;

import java.util.Collections;
import java.util.List;

public class RandomSpeciesRequirement implements Requirement<Pokemon, PixelmonEntity, PokemonSpecification> {

    /**
     * Order matters: create walks this list in reverse so that the longer key is tried first.
     */
    private static final List<String> KEYS = Lists.newArrayList("random", "randomspecies");

    /**
     * Null means no constraint, so any Pokemon matches and the first species is kept without
     * rerolls.
     */
    protected PokemonSpecification spec;

    public RandomSpeciesRequirement() {}

    public RandomSpeciesRequirement(PokemonSpecification spec) {
        this.spec = spec;
    }

    @Override
    public ParseAttempt<Requirement<Pokemon, PixelmonEntity, PokemonSpecification>> createInstance(PokemonSpecification value)
    {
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
    public List<String> getAliases()
    {
        return KEYS;
    }

    @Override
    public boolean fits(String spec)
    {
        // This is only a prefix test, so "randomspecies" also fits through the "random" key.
        for (String key : KEYS)
        {
            if (spec.startsWith(key)) return true;
        }
        return false;
    }

    @Override
    public ParseAttempt<List<Requirement<Pokemon, PixelmonEntity, ?>>> create(String spec)
    {
        // Reversed so "randomspecies:pikachu" is taken by "randomspecies" and not by "random".
        // Cutting after "random" would leave "pecies:pikachu".
        for (String key : Lists.reverse(KEYS))
        {
            if (spec.startsWith(key))
            {
                if (spec.length() == key.length()) return createInstance(null).map(Collections::singletonList);

                // Skips the key plus one separator character, so "random:shiny" leaves "shiny".
                String remainingSpec = spec.substring(key.length() + 1);
                if (remainingSpec.isEmpty()) return createInstance(null).map(Collections::singletonList);

                // We want to prevent a random followed by a random
                if (fits(remainingSpec))
                {
                    return ParseAttempt.error("You cannot have a random followed by a random");
                }

                ParseAttempt<PokemonSpecification> parseAttempt = PokemonSpecificationProxy.create(remainingSpec);

                if (!parseAttempt.wasSuccess())
                {
                    // The failed attempt goes through map only to fit the list return type.
                    return parseAttempt.map(pokemonSpecification -> Collections.emptyList());
                }
                return createInstance(parseAttempt.get()).map(Collections::singletonList);
            }
        }
        return ParseAttempt.error("Cannot find any data");
    }

    @Override
    public boolean isMinecraftMatch(PixelmonEntity entity)
    {
        return this.spec == null || this.spec.matches(entity);
    }

    @Override
    public boolean isDataMatch(Pokemon pixelmon)
    {
        return this.spec == null || this.spec.matches(pixelmon);
    }

    @Override
    public void applyMinecraft(PixelmonEntity pixelmonEntity)
    {
        // Entities are handled by applying to their Pokemon, so both paths share the reroll logic.
        applyData(pixelmonEntity.getPokemon());
    }

    @Override
    public PokemonSpecification getValue()
    {
        return this.spec;
    }

    @Override
    public void applyData(Pokemon pokemon) {
        // Starting from a fixed species gives the nested spec a known Pokemon to apply to before
        // any reroll.
        pokemon.setSpecies(PixelmonSpecies.BULBASAUR, false);
        if (this.spec != null)
        {
            this.spec.apply(pokemon);
        }
        // Cap the rerolls so a spec that no species can match does not loop forever
        int counter = 0;
        // Each pass only picks a new random species and does not apply the nested spec again.
        // Because counter starts at 0 and the test is counter <= 250, at most 251 rerolls run, and
        // the Pokemon may still not match when the loop ends.
        while (this.spec != null && !this.spec.matches(pokemon) && counter <= 250)
        {
            counter++;
            pokemon.setSpecies(PixelmonSpecies.getRandomSpecies(), false);
        }
    }
}
