/*
 * Boolean requirement keyed "islegendary", "legendary" or "legend". Matching compares isLegendary
 * with the value. Applying replaces the species with a random one only when the two differ.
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
 * Matches legendary species; applying it picks a random species that is (or is not) legendary when the current one does not fit.
 */
public class LegendaryRequirement extends AbstractBooleanPokemonRequirement {

    private static final Set<String> KEYS = Sets.newHashSet("islegendary", "legendary", "legend");

    public LegendaryRequirement() {
        super(KEYS);
    }

    public LegendaryRequirement(boolean value) {
        super(KEYS, value);
    }

    @Override
    public ParseAttempt<Requirement<Pokemon, PixelmonEntity, Boolean>> createInstance(Boolean value) {
        return ParseAttempt.success(new LegendaryRequirement(value));
    }

    @Override
    public boolean isDataMatch(Pokemon pixelmon) {
        return pixelmon.isLegendary() == this.value;
    }

    @Override
    public void applyData(Pokemon pixelmon) {
        // A Pokémon that already fits keeps its species.
        if (pixelmon.isLegendary() == this.value) {
            return;
        }
        if (this.value) {
            // Reached only when the Pokémon is not legendary and the value is true.
            pixelmon.setSpecies(PixelmonSpecies.getRandomLegendary(true), true);
        } else {
            // Reached only when the Pokémon is legendary and the value is false.
            pixelmon.setSpecies(PixelmonSpecies.getRandomSpecies(true, true, true), true);
        }
    }
}
