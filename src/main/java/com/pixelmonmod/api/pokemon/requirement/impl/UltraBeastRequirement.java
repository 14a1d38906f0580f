/*
 * Compares whether the species is an Ultra Beast against a parsed boolean. Applying it changes the
 * species only when the current one does not fit, choosing a random Ultra Beast for true or a
 * random species for false.
 */
package com.pixelmonmod.api.pokemon.requirement.impl;

import com.google.common.collect.Sets;
import com.pixelmonmod.api.parsing.ParseAttempt;
import com.pixelmonmod.api.pokemon.requirement.AbstractBooleanPokemonRequirement;
import com.pixelmonmod.api.requirement.Requirement;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.registries.PixelmonSpecies;
import com.pixelmonmod.pixelmon.entities.pixelmon.PixelmonEntity;

import java.util.Set;

/**
 * Matches Ultra Beasts; applying it picks a random species that is (or is not) an Ultra Beast when the current one does not fit.
 */
public class UltraBeastRequirement extends AbstractBooleanPokemonRequirement {

    private static final Set<String> KEYS = Sets.newHashSet("isultrabeast", "ultrabeast", "ub");

    public UltraBeastRequirement() {
        super(KEYS);
    }

    public UltraBeastRequirement(boolean value) {
        super(KEYS, value);
    }

    @Override
    public ParseAttempt<Requirement<Pokemon, PixelmonEntity, Boolean>> createInstance(Boolean value) {
        return ParseAttempt.success(new UltraBeastRequirement(value));
    }

    @Override
    public boolean isDataMatch(Pokemon pixelmon) {
        // A Pokémon that is not an Ultra Beast matches ultrabeast:false.
        return pixelmon.isUltraBeast() == this.value;
    }

    @Override
    public void applyData(Pokemon pixelmon) {
        // Returning early keeps a species that already fits, so applying to a matching Pokémon
        // never changes its species.
        if (pixelmon.isUltraBeast() == this.value) {
            return;
        }
        if (this.value) {
            // For true, the replacement is a random Ultra Beast; the false branch draws from the
            // general random species picker instead.
            pixelmon.setSpecies(PixelmonSpecies.getRandomUltraBeast(), true);
        } else {
            pixelmon.setSpecies(PixelmonSpecies.getRandomSpecies(true, true, true), true);
        }
    }
}
