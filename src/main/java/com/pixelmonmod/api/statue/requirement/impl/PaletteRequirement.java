/*
 * Matches a Pokémon whose palette name equals the spec value ignoring case, and applies that
 * palette. Because palettes are looked up per form and gender, applyData first makes sure the
 * Pokémon has a form and a gender that form allows. It then fetches the named palette from that
 * gender's properties, falling back to the "none" default name.
 */
package com.pixelmonmod.api.statue.requirement.impl;

import com.google.common.collect.Sets;
import com.pixelmonmod.api.parsing.ParseAttempt;
import com.pixelmonmod.api.requirement.Requirement;
import com.pixelmonmod.api.statue.requirement.AbstractStringStatueRequirement;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.pokemon.species.Stats;
import com.pixelmonmod.pixelmon.api.pokemon.species.gender.Gender;
import com.pixelmonmod.pixelmon.api.pokemon.species.gender.GenderProperties;
import com.pixelmonmod.pixelmon.api.pokemon.species.palette.PaletteProperties;
import com.pixelmonmod.pixelmon.entities.pixelmon.StatueEntity;

import java.util.Set;

public class PaletteRequirement extends AbstractStringStatueRequirement {

    private static final Set<String> KEYS = Sets.newHashSet("palette", "ispalette", "p", "ct", "customtexture");
    private static final String DEFAULT_VALUE = "none";

    public PaletteRequirement() {
        super(KEYS, DEFAULT_VALUE);
    }

    public PaletteRequirement(String value) {
        super(KEYS, DEFAULT_VALUE, value);
    }

    @Override
    public ParseAttempt<Requirement<Pokemon, StatueEntity, String>> createInstance(String value) {
        return ParseAttempt.success(new PaletteRequirement(value));
    }

    @Override
    public boolean isDataMatch(Pokemon pixelmon) {
        // A Pokémon with no palette never matches, whatever the value.
        return pixelmon.getPalette() != null && pixelmon.getPalette().getName().equalsIgnoreCase(value);
    }

    @Override
    public void applyData(Pokemon pixelmon) {
        Stats form = pixelmon.getForm();
        // Without a form there are no gender properties to read palettes from, so the species
        // default form is set first.
        if (form == null) {
            form = pixelmon.getSpecies().getDefaultForm();
            pixelmon.setForm(form);
        }
        Gender gender = pixelmon.getGender();
        // A null gender, or one the form cannot have, is replaced by the form's default, so
        // getGenderProperties is only asked for a gender the form supports.
        if (gender == null || !form.isPossibleGender(gender)) {
            gender = form.getDefaultGender();
            pixelmon.setGender(gender);
        }
        GenderProperties genderProperties = form.getGenderProperties(gender);
        PaletteProperties palette = genderProperties.getPalette(value);
        if (palette == null) {
            // Unknown palette names fall back to the "none" default; if that also returns null,
            // null is passed to setPalette.
            palette = genderProperties.getPalette(defaultValue);
        }
        pixelmon.setPalette(palette);
    }
}
