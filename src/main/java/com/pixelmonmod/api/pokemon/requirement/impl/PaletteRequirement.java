/*
 * Selects a Pokemon's palette by name. Matching compares the current palette's name without regard
 * to case. Applying resolves the palette through the form and the gender, so it first makes sure
 * both are set and valid before looking the name up. When the requested name is not defined for
 * that form and gender, it falls back to the "none" palette.
 */
package com.pixelmonmod.api.pokemon.requirement.impl;

import com.google.common.collect.Sets;
import com.pixelmonmod.api.parsing.ParseAttempt;
import com.pixelmonmod.api.pokemon.requirement.AbstractStringPokemonRequirement;
import com.pixelmonmod.api.requirement.Requirement;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.pokemon.species.Stats;
import com.pixelmonmod.pixelmon.api.pokemon.species.gender.Gender;
import com.pixelmonmod.pixelmon.api.pokemon.species.gender.GenderProperties;
import com.pixelmonmod.pixelmon.api.pokemon.species.palette.PaletteProperties;
import com.pixelmonmod.pixelmon.entities.pixelmon.PixelmonEntity;

import java.util.Set;

public class PaletteRequirement extends AbstractStringPokemonRequirement {

    /**
     * All five aliases map to the same palette name.
     */
    private static final Set<String> KEYS = Sets.newHashSet("palette", "ispalette", "p", "ct", "customtexture");
    private static final String DEFAULT_VALUE = "none";

    public PaletteRequirement() {
        super(KEYS, DEFAULT_VALUE);
    }

    public PaletteRequirement(String palette) {
        super(KEYS, DEFAULT_VALUE, palette);
    }

    @Override
    public ParseAttempt<Requirement<Pokemon, PixelmonEntity, String>> createInstance(String value) {
        return ParseAttempt.success(new PaletteRequirement(value));
    }

    @Override
    public boolean isDataMatch(Pokemon pixelmon) {
        // A Pokemon with no palette never matches; otherwise names that differ only in case are
        // treated as equal.
        return pixelmon.getPalette() != null &&
                pixelmon.getPalette().getName().equalsIgnoreCase(value);
    }

    @Override
    public void applyData(Pokemon pixelmon) {
        // The palette lookup below needs a form, so a missing one is replaced by the species
        // default and stored on the Pokemon.
        Stats form = pixelmon.getForm();
        if (form == null) {
            form = pixelmon.getSpecies().getDefaultForm();
            pixelmon.setForm(form);
        }

        Gender gender = pixelmon.getGender();
        // A gender the form cannot have would select the wrong gender properties, so it is reset
        // to the form's default gender before the lookup.
        if (gender == null || !form.isPossibleGender(gender)) {
            gender = form.getDefaultGender();
            pixelmon.setGender(gender);
        }

        GenderProperties genderProperties = form.getGenderProperties(gender);
        PaletteProperties palette = genderProperties.getPalette(value);
        // An unknown name falls back to the default "none" palette instead of failing the apply.
        if (palette == null) {
            palette = genderProperties.getPalette(defaultValue);
        }
        pixelmon.setPalette(palette);
    }
}
