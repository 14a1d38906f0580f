/*
 * Boolean requirement, keyed by "legendary", "islegendary", "legend" or "leg", that tests the
 * legendary tag of the Pokemon's current form. Applying it replaces the species. true picks a
 * random legendary, and false picks a random species from getRandomSpecies. The statue-entity side
 * is not handled in this class.
 */
package com.pixelmonmod.api.statue.requirement.impl;

import com.google.common.collect.Sets;
import com.pixelmonmod.api.parsing.ParseAttempt;
import com.pixelmonmod.api.requirement.Requirement;
import com.pixelmonmod.api.statue.requirement.AbstractBooleanStatueRequirement;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.registries.PixelmonSpecies;
import com.pixelmonmod.pixelmon.entities.pixelmon.StatueEntity;

import java.util.Set;

public class LegendaryRequirement extends AbstractBooleanStatueRequirement {

    private static final Set<String> KEYS = Sets.newHashSet("legendary", "islegendary", "legend", "leg");

    public LegendaryRequirement() {
        super(KEYS);
    }

    public LegendaryRequirement(boolean value) {
        super(KEYS, value);
    }

    @Override
    public ParseAttempt<Requirement<Pokemon, StatueEntity, Boolean>> createInstance(Boolean value) {
        return ParseAttempt.success(new LegendaryRequirement(value));
    }

    @Override
    public boolean isDataMatch(Pokemon pixelmon) {
        // Reads the tag from the current form, so a form change can change the result.
        return pixelmon.getForm().getTags().isLegendary() == value;
    }

    @Override
    public void applyData(Pokemon pixelmon) {
        // Applying always replaces the species, even when the Pokemon already satisfies the
        // requirement. The second setSpecies argument is false for the legendary branch and true
        // for the other branch.
        if (value) {
            pixelmon.setSpecies(PixelmonSpecies.getRandomLegendary(), false);
        } else {
            pixelmon.setSpecies(PixelmonSpecies.getRandomSpecies(true, true, true), true);
        }
    }
}
