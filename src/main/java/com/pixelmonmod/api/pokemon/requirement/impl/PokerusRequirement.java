/*
 * Compares whether a Pokémon carries a Pokérus infection against a parsed boolean. Applying true
 * infects the Pokémon with a randomly chosen strain, and applying false removes the infection
 * object. Key handling and boolean parsing come from the boolean base class.
 */
package com.pixelmonmod.api.pokemon.requirement.impl;

import com.google.common.collect.Sets;
import com.pixelmonmod.api.parsing.ParseAttempt;
import com.pixelmonmod.api.pokemon.requirement.AbstractBooleanPokemonRequirement;
import com.pixelmonmod.api.requirement.Requirement;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.pokemon.PokerusStrain;
import com.pixelmonmod.pixelmon.api.pokemon.stats.Pokerus;
import com.pixelmonmod.pixelmon.entities.pixelmon.PixelmonEntity;

import java.util.Set;

/**
 * Matches Pokémon that have caught Pokérus, and infects (or cures) them.
 */
public class PokerusRequirement extends AbstractBooleanPokemonRequirement {

    private static final Set<String> KEYS = Sets.newHashSet("pokerus", "pkrs");

    public PokerusRequirement() {
        super(KEYS);
    }

    public PokerusRequirement(boolean value) {
        super(KEYS, value);
    }

    @Override
    public ParseAttempt<Requirement<Pokemon, PixelmonEntity, Boolean>> createInstance(Boolean value) {
        return ParseAttempt.success(new PokerusRequirement(value));
    }

    @Override
    public boolean isDataMatch(Pokemon pixelmon) {
        // A missing Pokérus object and the UNINFECTED strain both count as not infected, so
        // pokerus:false matches either case. The null check has to come first, before the strain
        // field is read.
        return (pixelmon.getPokerus() != null && pixelmon.getPokerus().type != PokerusStrain.UNINFECTED) == this.value;
    }

    @Override
    public void applyData(Pokemon pixelmon) {
        if (this.value) {
            // A new random strain is chosen on every application, so two Pokémon built from the
            // same spec can end up with different strains.
            pixelmon.setPokerus(new Pokerus(PokerusStrain.getRandomType()));
        } else {
            // Curing clears the object entirely instead of setting the uninfected strain. The
            // match check above treats both states the same.
            pixelmon.setPokerus(null);
        }
    }
}
