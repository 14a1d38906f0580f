/*
 * Compares whether the Pokémon is in the "ultra" form against a parsed boolean. Applying it
 * changes the form only for Necrozma.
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
 * Matches Necrozma in (or out of) its Ultra Burst form.
 */
public class UltraBurstRequirement extends AbstractBooleanPokemonRequirement {

    private static final Set<String> KEYS = Sets.newHashSet("ultraburst", "canultraburst");

    public UltraBurstRequirement() {
        super(KEYS);
    }

    public UltraBurstRequirement(boolean value) {
        super(KEYS, value);
    }

    @Override
    public ParseAttempt<Requirement<Pokemon, PixelmonEntity, Boolean>> createInstance(Boolean value) {
        return ParseAttempt.success(new UltraBurstRequirement(value));
    }

    @Override
    public boolean isDataMatch(Pokemon pixelmon) {
        // Only the form name is checked, so any species that is not in an "ultra" form matches
        // ultraburst:false.
        return pixelmon.getForm().isForm("ultra") == this.value;
    }

    @Override
    public void applyData(Pokemon pixelmon) {
        // Any species other than Necrozma is left unchanged, even when the value is true.
        if (!pixelmon.getSpecies().is(PixelmonSpecies.NECROZMA)) {
            return;
        }
        if (this.value) {
            pixelmon.setForm("ultra");
        } else {
            // For false, Necrozma is reset to its default form, whatever form it currently has.
            pixelmon.setForm(pixelmon.getSpecies().getDefaultForm());
        }
    }
}
