/*
 * Boolean requirement keyed "crowned". Matching checks the form name, for any species. Applying
 * changes only Zacian and Zamazenta: it sets the crowned form for true and the species' default
 * form for false.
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
 * Matches Zacian and Zamazenta in (or out of) their crowned form, and puts them in it.
 */
public class CrownedRequirement extends AbstractBooleanPokemonRequirement {

    private static final Set<String> KEYS = Sets.newHashSet("crowned");

    public CrownedRequirement() {
        super(KEYS);
    }

    public CrownedRequirement(boolean value) {
        super(KEYS, value);
    }

    @Override
    public ParseAttempt<Requirement<Pokemon, PixelmonEntity, Boolean>> createInstance(Boolean value) {
        return ParseAttempt.success(new CrownedRequirement(value));
    }

    @Override
    public boolean isDataMatch(Pokemon pixelmon) {
        // The check does not look at species, so "crowned:false" matches any Pokémon whose form is
        // not named crowned.
        return pixelmon.getForm().isForm("crowned") == this.value;
    }

    @Override
    public void applyData(Pokemon pixelmon) {
        // Other species are left unchanged, so after applying "crowned" to them the spec still
        // does not match.
        if (!pixelmon.getSpecies().is(PixelmonSpecies.ZACIAN, PixelmonSpecies.ZAMAZENTA)) {
            return;
        }
        if (this.value) {
            pixelmon.setForm("crowned");
        } else {
            // False resets to the species' default form, not to whatever form the Pokémon had
            // before crowning.
            pixelmon.setForm(pixelmon.getSpecies().getDefaultForm());
        }
    }
}
