/*
 * Compares whether the Pokémon is in the SHORN form against a parsed boolean. Applying true sets
 * that form, and applying false reverts a shorn Pokémon to its species' default form.
 */
package com.pixelmonmod.api.pokemon.requirement.impl;

import com.google.common.collect.Sets;
import com.pixelmonmod.api.parsing.ParseAttempt;
import com.pixelmonmod.api.pokemon.requirement.AbstractBooleanPokemonRequirement;
import com.pixelmonmod.api.requirement.Requirement;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.registries.PixelmonForms;
import com.pixelmonmod.pixelmon.entities.pixelmon.PixelmonEntity;

import java.util.Set;

/**
 * Matches Pokémon in their shorn form and shears (or regrows) them.
 */
public class ShornRequirement extends AbstractBooleanPokemonRequirement {

    private static final Set<String> KEYS = Sets.newHashSet("shorn", "sheared");

    public ShornRequirement() {
        super(KEYS);
    }

    public ShornRequirement(boolean value) {
        super(KEYS, value);
    }

    @Override
    public ParseAttempt<Requirement<Pokemon, PixelmonEntity, Boolean>> createInstance(Boolean value) {
        return ParseAttempt.success(new ShornRequirement(value));
    }

    @Override
    public boolean isDataMatch(Pokemon pixelmon) {
        // Only the form is compared, so any species in the shorn form matches.
        return pixelmon.getForm().isForm(PixelmonForms.SHORN) == this.value;
    }

    @Override
    public void applyData(Pokemon pixelmon) {
        if (this.value) {
            // The shorn form is set without checking the species.
            pixelmon.setForm(PixelmonForms.SHORN);
        } else if (pixelmon.getForm().isForm(PixelmonForms.SHORN)) {
            // Only a Pokémon that is currently shorn is reset, so shorn:false leaves any other
            // form unchanged.
            pixelmon.setForm(pixelmon.getSpecies().getDefaultForm());
        }
    }
}
